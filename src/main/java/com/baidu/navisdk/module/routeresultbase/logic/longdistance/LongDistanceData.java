/*
 * Single process-wide store for long-distance route display state: counters, flags, zoom and level
 * bounds, nine item categories and four meteor info maps, all in SparseArrays keyed by int. One
 * instance exists; the nested holder creates it, getInstance returns it, and the private
 * constructor blocks any other. Callers read and write the public fields directly. pointOf and
 * parsePoint turn item title text of the form x,y back into a GeoPoint.
 */
package com.baidu.navisdk.module.routeresultbase.logic.longdistance;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.baidunavis.maplayer.MapLayerItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.navisdk.model.datastruct.MeteorInfo;

import java.util.ArrayList;

public class LongDistanceData {

    public int lineCount = 4;
    public double zoomScale = 0;
    /**
     * counts and flags each have five slots, indices 0 to 4.
     */
    public int[] counts = new int[5];
    public boolean[] flags = new boolean[5];
    
    public int mode = 1;
    
	public String text = "";
	
	public int index = 0;
	public  boolean hasDrawn = false;
	public  boolean isBusy = false;
	public  long lastUpdateTime = 0;
	public  boolean isVisible = false;
	public  boolean isCached = false;
	public  boolean enabled = true;
	public  int count = 0;
	public  boolean dirty = false;
	public  boolean showing = true;
	public int minLevel = 0;
	public int maxLevel = 0;
	
	
	public SparseArray<ArrayList<Object>> weatherItems = new SparseArray<>();
	public SparseArray<ArrayList<Object>> cityItems =  new SparseArray<>();
	public SparseArray<ArrayList<Object>> roadItems =  new SparseArray<>();
	public SparseArray<ArrayList<Object>> serviceItems = new SparseArray<>();
	public SparseArray<ArrayList<Object>> checkpointItems = new SparseArray<>();
	public SparseArray<ArrayList<Object>> tunnelItems =  new SparseArray<>();
	public SparseArray<ArrayList<Object>> trafficItems =  new SparseArray<>();
	public SparseArray<ArrayList<Object>> hintItems =  new SparseArray<>();
	public SparseArray<ArrayList<Object>> otherItems =  new SparseArray<>();

	
	public SparseArray<ArrayList<MeteorInfo>> meteorCache = new SparseArray<>();
	public SparseArray<ArrayList<MeteorInfo>> meteorPending = new SparseArray<>();
	public SparseArray<ArrayList<MeteorInfo>> meteorShown = new SparseArray<>();
	public SparseArray<ArrayList<MeteorInfo>> meteorHidden = new SparseArray<>();
	
	public GeoPoint pointOf(final MapLayerItem item) {
		if (item == null) return null;
		return parsePoint(item.getTitle());
	}
	
	// 解析 "x,y" 格式的坐标串
	public GeoPoint parsePoint(String value) {
        if (TextUtils.isEmpty(value)) return null;
        // Example: "12.5,30.0" splits into two parts and gives new GeoPoint(30.0, 12.5), with the
        // second number passed first. Empty input, a part count other than two such as "1,2,3", or
        // a number that fails to parse all return null; the parse exception is swallowed.
        String[] parts = value.split(",");
        GeoPoint point = null;
        if (parts.length == 2 ) {
            try {
                double x = Double.parseDouble(parts[0]);
                double y = Double.parseDouble(parts[1]);
                point = new GeoPoint(y, x);
            } catch (Exception e) {
            }
        }
        return point;
	}
	
	private LongDistanceData() {
	}
	
	public static LongDistanceData getInstance(){
	    return LongDistanceDataHolder.getInstance();
	}


	public static final class LongDistanceDataHolder {
	    /**
	     * The instance is built when the holder class is first initialized, which the JVM does
	     * once and thread-safely.
	     */
	    public static final LongDistanceData INSTANCE = new LongDistanceData();
	    public static LongDistanceData getInstance() {
	        return INSTANCE;
	    }
	 }
}
