/*
 * Spot-checks the static lookup tables of CommuteEngineDefine: label by type, distance by type,
 * colour by type, and icon resource by file name.
 */
package com.baidu.navisdk.commute.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.navisdk.commute.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CommuteEngineDefineTest {

    @Test
    public void tablesGiveLabelsDistancesColoursAndIcons() {
        assertEquals("区间测速起点", CommuteEngineDefine.labelByType.get(5).labelText);
        // Type 25 has an entry whose text is empty; with no entry, get would return null and this
        // line would throw.
        assertEquals("", CommuteEngineDefine.labelByType.get(25).labelText);
        assertEquals(200, (int) CommuteEngineDefine.distanceByType.get(4));
        assertEquals(0xFFFF4E4E, (int) CommuteEngineDefine.colorByType.get(2));
        // The file name "turn_via_3.png" maps to the drawable nsdk_ipo_turn_via_1, so file names
        // and resource names need not share a number.
        assertEquals(R.drawable.nsdk_ipo_turn_via_1, (int) CommuteEngineDefine.iconByName.get("turn_via_3.png"));
    }
}
