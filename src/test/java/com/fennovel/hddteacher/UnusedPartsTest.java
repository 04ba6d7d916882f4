/*
 * Runs five independent Robolectric checks on the application context: Glide's start-up log, a
 * RecyclerView laid out with StickySectionDecoration, the colour evaluator and ViewUtil colour
 * lists, a MyGridView measured in code, and RotateImageView's drawing. The two drawing checks
 * share RecordingCanvas, which turns translate, rotate and drawText calls into strings so their
 * order can be compared as one list.
 */
package com.fennovel.hddteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennovel.baidu.widget.RotateImageView;
import com.fennovel.hddteacher.pages.adapter.decoration.StickySectionDecoration;
import com.fennovel.hddteacher.tools.ColorStateListEvaluator;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Parts nothing in the app uses today: the Glide module, the sticky section decoration, the colour
 * evaluator, a four-column grid built in code and the rotating image view.
 */
@RunWith(RobolectricTestRunner.class)
public class UnusedPartsTest {

    /** Records the canvas calls the tests look at. */
    static class RecordingCanvas extends Canvas {
        /**
         * The overrides append here instead of calling super, so nothing is really drawn; other
         * Canvas methods fall through to Canvas and are not recorded.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void translate(float dx, float dy) {
            calls.add("translate " + dx + "," + dy);
        }

        @Override
        public void rotate(float degrees) {
            calls.add("rotate " + degrees);
        }

        @Override
        public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
            calls.add("text " + text);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void glideFindsTheAppsModule() {
        // Glide keeps one process-wide instance; tearing it down makes the next get() build it
        // again, which is when the module lookup is logged.
        Glide.tearDown();
        // Glide writes the discovery line only when its tag is loggable at DEBUG, so this must
        // come before get().
        ShadowLog.setLoggable("Glide", Log.DEBUG);
        Glide.get(context);
        String logs = ShadowLog.getLogsForTag("Glide").toString();
        assertTrue(logs, logs.contains("Discovered AppGlideModule from annotation: " + MyAppGlideModule.class.getName()));
    }

    @Test
    public void stickySectionsOffsetItemsAndHeadEachGroup() {
        // Rows 0 and 1 share a group and row 2 starts another, so two group titles are expected.
        String[] groups = {"一年级1班", "一年级1班", "一年级2班"};
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return groups.length;
            }
        });
        list.addItemDecoration(new StickySectionDecoration(context, position -> groups[position]));
        // An exact 480 by 800 measure and layout gives real child positions without a window; each
        // row is 100 px high.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        float density = context.getResources().getDisplayMetrics().density;
        // At density 1 this gives a 30 px header, so the first row sits at top 30, left 16 and
        // right 464; the header is rounded, the side insets truncated.
        int header = Math.round(30 * density);
        View first = list.getChildAt(0);
        assertEquals(header, first.getTop());
        assertEquals((int) (16 * density), first.getLeft());
        assertEquals(480 - (int) (16 * density), first.getRight());
        // The second row shares the first row's group yet still starts one header height below it,
        // so every row gets the top offset, not only a group's first.
        assertEquals(first.getBottom() + header, list.getChildAt(1).getTop());

        RecordingCanvas canvas = new RecordingCanvas();
        list.draw(canvas);
        canvas.calls.removeIf(call -> !call.startsWith("text"));
        // Each group title is drawn exactly once, in adapter order.
        assertEquals("[text 一年级1班, text 一年级2班]", canvas.calls.toString());
    }

    @Test
    public void evaluatorBlendsEveryChannel() {
        ColorStateList start = ColorStateList.valueOf(Color.argb(0, 0x10, 0x20, 0x30));
        ColorStateList end = ColorStateList.valueOf(Color.argb(255, 0x90, 0xA0, 0xB0));
        // At 0.5, red goes from 0x10 to 0x50 of the way to 0x90, and alpha from 0 to 255 gives
        // 127, so half of 255 is truncated rather than rounded.
        ColorStateList half = new ColorStateListEvaluator().evaluate(0.5f, start, end);
        assertEquals(Color.argb(127, 0x50, 0x60, 0x70), half.getDefaultColor());
        // A pressed, enabled lookup returning the default shows the blended list holds one colour
        // for every state.
        assertEquals(half.getDefaultColor(), half.getColorForState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, 0));
    }

    @Test
    public void colorStateListShowsTheSelectedColorOnASelectedView() {
        ColorStateList list = ViewUtil.createColorStateList(Color.BLACK, Color.RED, Color.BLUE, Color.GRAY);
        // Of the four colours passed, the third is what an enabled, selected view shows.
        assertEquals(Color.BLUE, list.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, 0));
    }

    @Test
    public void gridBuiltInCodeLaysOutItsFourColumns() {
        MyGridView grid = new MyGridView(context);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("1", "2", "3", "4", "5")));
        // With exact width and unspecified height, the grid reports the height its rows need, and
        // layout then uses it.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        // The lefts mean 100 px columns across 400 px: item 1 starts at 100, and item 4, the
        // fifth, wraps to a second row at 0.
        assertEquals(Arrays.asList(0, 100, 0), Arrays.asList(grid.getChildAt(0).getLeft(), grid.getChildAt(1).getLeft(), grid.getChildAt(4).getLeft()));
    }

    @Test
    public void rotateImageViewTurnsAroundItsCentre() {
        RotateImageView view = new RotateImageView(context);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // The view is 100 by 60, so its centre in its own coordinates is 50,30; the left edge of
        // 20 plays no part.
        view.layout(20, 0, 120, 60);
        view.setDegree(90);
        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        // Rotation is wrapped by a move to the centre and a move back, so the view turns about its
        // middle.
        assertEquals("[translate 50.0,30.0, rotate 90.0, translate -50.0,-30.0]", canvas.calls.toString());
    }
}
