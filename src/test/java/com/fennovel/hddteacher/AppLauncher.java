/*
 * Runs the app in a Robolectric session driven by text steps. main passes the steps through a
 * system property to a JUnit run of Session, whose single test starts the launcher activity and
 * acts on each step. Session keeps its own back stack of ActivityControllers with a parallel stack
 * of request codes. It starts an activity when the shadow application reports one started and pops
 * it when it finishes, so results flow back as they would on a device. After each step, settle
 * runs the main looper until the app goes quiet, and show prints the top screen as an indented
 * view tree only when the text differs from the last print.
 */
package com.fennovel.hddteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app's launcher Activity (from the manifest) under Robolectric and prints what the screen
 * shows, with its latest dialog and toast; then runs steps given as arguments, printing the screen after each:
 *   click:ID_OR_TEXT   type:ID=TEXT   drag:ID_OR_TEXT=DY (pixels, down when positive)   back   wait[:MS]
 *   photo:DIR/NAME (a picture in the media store)   grant:|deny:NAME,... (permissions)   camera (takes the picture)
 *   crop (the system's crop saves its square)   crop:nofile (it saves none)
 * While a dialog shows, a click or type reaches only the dialog. Before it prints, it waits for background work
 * (worker threads, network replies) to reach the main thread; it prints only what changed screen or dialog.
 * Not a test (surefire skips it: the name does not end in Test, and Session is a nested class).
 */
public class AppLauncher {
    public static void main(String[] args) {
        // Steps are joined with newlines into app.steps because JUnitCore creates Session itself
        // and passes no arguments; run splits them again.
        System.setProperty("app.steps", String.join("\n", args));
        Result r = new JUnitCore().run(Session.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // The exit code is 0 only when the session passed. System.exit ends the JVM even if the
        // app left non-daemon threads running.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /**
         * The head of the deque is the visible screen. requestCodes is pushed and popped together
         * with it, and holds -1 for a screen that was not started for a result.
         */
        private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        private final Deque<Integer> requestCodes = new ArrayDeque<>();
        /**
         * An intent started for a result whose target is another app waits here, keyed by action,
         * until a camera or crop step answers it.
         */
        private final java.util.Map<String, Intent> pendingSystem = new java.util.HashMap<>(); // by action
        private Toast lastToast;
        /**
         * The text of the last print. Comparing against it suppresses repeats and detects steps
         * that changed nothing.
         */
        private String lastShown;
        private final StringBuilder out = new StringBuilder();

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Providers are created before the launcher activity starts, and the -1 passed to
            // start marks that no result is expected.
            createProviders(app);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            start(launch, -1);
            // 1500 ms pass after launch so that delayed messages posted during startup come due
            // before the first step.
            pass(app, 1500);
            for (String step : System.getProperty("app.steps", "").split("\n")) {
                if (step.trim().isEmpty()) continue;
                System.out.println("\n> " + step);
                // Once every screen has finished, the remaining steps are skipped.
                if (screens.isEmpty()) { System.out.println("  (app closed)"); return; }
                // Saved before the step and compared with lastShown afterwards, to report a step
                // that changed nothing.
                String before = lastShown;
                Activity a = screens.peek().get();
                // Taken before the step runs, so a dialog showing now receives the click, type,
                // drag or back.
                Dialog d = showingDialog();
                if (step.startsWith("click:")) {
                    View v = find(a, d, step.substring(6));
                    if (v == null) { System.out.println("  (no such view)"); continue; }
                    // a tap on a row that takes no clicks lands on the view at its start, if that takes them;
                    // a tap on a text that takes none reaches the row around it
                    View inner = v;
                    // For a non-clickable row whose first child is a clickable CheckBox, the click
                    // goes to the CheckBox. For a plain TextView inside a clickable layout, the
                    // second loop climbs to the layout. The climb stops below an AdapterView.
                    while (!inner.isClickable() && inner instanceof ViewGroup && ((ViewGroup) inner).getChildCount() > 0)
                        inner = ((ViewGroup) inner).getChildAt(0);
                    if (inner.isClickable()) v = inner;
                    while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView))
                        v = (View) v.getParent();
                    // a row of a list view that takes no clicks on the way is tapped as the list would
                    if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        // getPositionForView maps the row back to its adapter position, which
                        // performItemClick passes to the list's listener along with that
                        // position's id.
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    } else v.performClick();
                } else if (step.startsWith("type:")) {
                    // A limit of 2 keeps any further '=' in the text, so type:note=a=b types a=b.
                    // A step with no '=' types an empty string.
                    String[] kv = step.substring(5).split("=", 2);
                    View v = find(a, d, kv[0]);
                    if (!(v instanceof EditText)) { System.out.println("  (no such field)"); continue; }
                    ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
                } else if (step.startsWith("drag:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    View v = find(a, d, kv[0]);
                    if (v == null || kv.length < 2) { System.out.println("  (no such view)"); continue; }
                    // parseInt throws on a value that is not a number, and that ends the whole
                    // session as a failure.
                    AppDriver.drag(v, Integer.parseInt(kv[1]));
                } else if (step.equals("back")) {
                    // the back key, as a device sends it: the screen's onKeyDown may take it
                    for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                        // The down event and then the up event go to the dialog when one is
                        // showing, otherwise to the activity.
                        KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                        if (d != null) d.dispatchKeyEvent(key); else a.dispatchKeyEvent(key);
                    }
                } else if (step.startsWith("photo:")) { // e.g. photo:Pictures/Trip/beach.png
                    String path = step.substring(6);
                    // The path is split at its last slash: photo:Pictures/Trip/beach.png gives the
                    // folder Pictures/Trip and the name beach.png. The step needs at least one
                    // slash.
                    AppDriver.addPicture(path.substring(0, path.lastIndexOf('/')), path.substring(path.lastIndexOf('/') + 1));
                } else if (step.startsWith("grant:") || step.startsWith("deny:")) {
                    // the user's answer to the system's question; a denied one is then to be explained
                    for (String name : step.substring(step.indexOf(':') + 1).split(",")) {
                        // Short names get the android.permission prefix, so
                        // grant:CAMERA,RECORD_AUDIO acts on two full permission names.
                        String permission = "android.permission." + name;
                        if (step.startsWith("grant:")) shadowOf(app).grantPermissions(permission);
                        else shadowOf(app).denyPermissions(permission);
                        // The rationale flag is set true for a denied permission and false for a
                        // granted one.
                        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, step.startsWith("deny:"));
                    }
                } else if (step.equals("camera")) { // the system camera takes the picture it was asked for
                    // remove consumes the pending intent, so one camera step answers one capture
                    // request.
                    Intent capture = pendingSystem.remove(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (capture == null) { System.out.println("  (no camera open)"); continue; }
                    AppDriver.answerCamera(a, capture);
                } else if (step.equals("crop") || step.equals("crop:nofile")) { // the system's crop, asked for a result
                    // The crop screen is matched by its action string. crop:nofile answers with
                    // saves set to false.
                    Intent crop = pendingSystem.remove("com.android.camera.action.CROP");
                    if (crop == null) { System.out.println("  (no crop open)"); continue; }
                    AppDriver.answerCrop(a, crop, step.equals("crop"));
                } else if (step.startsWith("wait")) {
                    // A plain wait passes 1500 ms, and wait:MS passes MS. It settles on its own,
                    // so the settle below is skipped for it; the run stops when the app has
                    // closed.
                    if (!pass(app, step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 1500)) return;
                } else {
                    System.out.println("  (unknown step)");
                    continue;
                }
                // 800 ms of real time lets replies from worker threads reach the main looper
                // before anything is printed.
                if (!step.startsWith("wait") && !settle(app, 800)) return;
                // show sets lastShown at the end of every settle, so equality means this step
                // produced the same screen text.
                if (lastShown.equals(before)) System.out.println("  (no change)");
            }
        }

        /** Like Android, creates the manifest's content providers, and the system's media store. */
        @SuppressWarnings("unchecked")
        private void createProviders(Application app) throws Exception {
            // GET_PROVIDERS fills the providers from the manifest; the field is null when the
            // manifest declares none. The media store is set up either way.
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            AppDriver.mediaStore();
            if (providers == null) return;
            for (ProviderInfo p : providers) {
                // create(p) hands the manifest's ProviderInfo to the provider it builds.
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
            }
        }

        /** Lets {@code ms} pass, on the app's clock too (its delayed messages and timers come due), then settles. */
        private boolean pass(Application app, long ms) throws Exception {
            // idleFor moves the looper's clock forward by ms and runs whatever comes due; settle
            // then waits the same ms in real time for worker threads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
            return settle(app, ms);
        }

        /**
         * Runs the main looper while background work posts to it, for at least {@code ms}, then starts the
         * activities that were started and drops the finished ones; prints the screen. False when the app closed.
         */
        private boolean settle(Application app, long ms) throws Exception {
            // end moves later while work keeps arriving, but cap stops the loop 15 s after entry
            // however busy the app stays.
            long end = System.currentTimeMillis() + ms;
            long cap = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && System.currentTimeMillis() < cap) {
                Looper main = Looper.getMainLooper();
                // A busy looper pushes end to at least 300 ms from now, so the loop leaves only
                // after a quiet spell.
                if (!shadowOf(main).isIdle()) end = Math.max(end, System.currentTimeMillis() + 300);
                shadowOf(main).idle();
                if (!screens.isEmpty()) {
                    Intent forResult = null;
                    int code = -1;
                    // The top screen's pending start-for-result is read first, so the started
                    // intent can be matched to its request code.
                    org.robolectric.shadows.ShadowActivity.IntentForResult r =
                            shadowOf(screens.peek().get()).getNextStartedActivityForResult();
                    if (r != null) { forResult = r.intent; code = r.requestCode; }
                    Intent next = shadowOf(app).getNextStartedActivity();
                    // An intent with no component is printed as a system screen. If it was started
                    // for a result, it is stored by action for a later camera or crop step.
                    if (next != null && next.getComponent() == null) { // another app's screen (installer, dialer...)
                        System.out.println("  [system] " + next.getAction() + " " + next.getData() + " " + next.getType());
                        if (forResult != null) pendingSystem.put(next.getAction(), forResult);
                        // The loop goes on without sleeping, so several queued starts are handled
                        // back to back.
                        continue;
                    }
                    if (next != null) {
                        // The request code applies only when the start-for-result intent equals
                        // this one by filterEquals; otherwise -1 marks that no result is expected.
                        start(next, forResult != null && forResult.filterEquals(next) ? code : -1);
                        // A new screen extends the wait by 800 ms for its own startup work.
                        end = Math.max(end, System.currentTimeMillis() + 800);
                        continue;
                    }
                }
                if (popFinished()) end = Math.max(end, System.currentTimeMillis() + 300);
                if (screens.isEmpty()) { System.out.println("  (app closed)"); return false; }
                // 50 ms between rounds gives worker threads time to post.
                Thread.sleep(50);
            }
            show();
            return true;
        }

        private boolean popFinished() {
            boolean popped = false;
            // Pops every finished screen from the top, so two screens that finish together both
            // go.
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                Activity done = screens.peek().get();
                screens.pop().pause().stop().destroy();
                // requestCodes is popped together with screens. A code of 0 or more delivers the
                // finished screen's result code and intent to the screen below it.
                int code = requestCodes.pop();
                if (!screens.isEmpty() && code >= 0) {
                    shadowOf(screens.peek().get()).receiveResult(done.getIntent(),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                popped = true;
            }
            // The newly exposed top is restarted and resumed only once, after all the pops.
            if (popped && !screens.isEmpty()) screens.peek().restart().resume();
            // an activity below the top may have finished too (cleared task)
            screens.removeIf(c -> c != screens.peek() && c.get().isFinishing());
            return popped;
        }

        @SuppressWarnings("unchecked")
        private void start(Intent intent, int requestCode) throws ClassNotFoundException {
            // The component names the activity class. start only receives intents that have one,
            // since settle diverts those without.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The current top is paused and stopped before the new screen is set up above it.
            if (!screens.isEmpty()) screens.peek().pause().stop();
            // setup takes the activity through create, start and resume and makes its window
            // visible.
            screens.push(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.push(requestCode);
            show();
        }

        /** The latest dialog, if it is showing over the top screen. */
        private Dialog showingDialog() {
            // Only the most recently shown dialog is considered, so an older dialog still showing
            // behind it is not found.
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            // ContextWrappers are unwrapped to reach the owning activity. A dialog that belongs to
            // a lower screen is ignored, and one with no activity context counts as showing.
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            return !(c instanceof Activity) || c == screens.peek().get() ? d : null;
        }

        /** A showing dialog is modal, as on a device: only its views can be reached. */
        private View find(Activity a, Dialog d, String key) {
            return find((d != null ? d.getWindow() : a.getWindow()).getDecorView(), key);
        }

        private View find(View root, String key) {
            // With the key list#2, the view found for "list" is looked up first and its third
            // child is returned, or null if it has fewer children.
            java.util.regex.Matcher child = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(key); // ID#N: its Nth child
            if (child.matches()) {
                View p = find(root, child.group(1));
                int n = Integer.parseInt(child.group(2));
                return p instanceof ViewGroup && n < ((ViewGroup) p).getChildCount() ? ((ViewGroup) p).getChildAt(n) : null;
            }
            // The key is tried as an id in the app's package and then in the android package. A
            // missing or hidden view falls back to a search by text.
            int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
            if (id == 0) id = root.getResources().getIdentifier(key, "id", "android");
            View v = id != 0 ? root.findViewById(id) : null;
            return v != null && v.isShown() ? v : findByText(root, key);
        }

        private View findByText(View v, String text) {
            // Depth-first, and the first match wins. The key must equal the whole displayed text,
            // and the view must be shown.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findByText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
            return null;
        }

        /** Prints the top screen, its open dialog and a new toast, unless that is what it printed last. */
        private void show() {
            if (screens.isEmpty()) return;
            Activity a = screens.peek().get();
            // out is reused, cleared and rebuilt for every print.
            out.setLength(0);
            out.append("== ").append(a.getClass().getSimpleName()).append(" \"").append(a.getTitle()).append("\"\n");
            dump(a.findViewById(android.R.id.content), "  ");
            Dialog d = showingDialog();
            if (d != null) {
                out.append("  [dialog] ").append(d.getClass().getSimpleName()).append('\n');
                dump(d.getWindow().getDecorView(), "    ");
            }
            Toast t = ShadowToast.getLatestToast();
            // A toast is printed only the first time it is seen as the latest toast.
            if (t != null && t != lastToast) out.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = t;
            // The text is printed only when it differs from the last print, but lastShown is
            // updated every time.
            if (!out.toString().equals(lastShown)) System.out.print(out);
            lastShown = out.toString();
        }

        private void dump(View v, String indent) {
            // Invisible and gone views are left out together with their whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID && v.getId() != android.R.id.content) {
                // getResourceEntryName throws for ids that have no resource entry, such as
                // generated ones; those views print no name.
                try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
            }
            if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
            if (v instanceof ImageView) s.append(((ImageView) v).getDrawable() == null ? " (no image)" : " (image)");
            // The tag holds what Glide stored for the view. Its model field, read by reflection,
            // is the load source. A class without that field is skipped silently.
            Object glide = v instanceof ImageView ? v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) : null;
            if (glide != null) try { // where Glide was asked to load the picture from (a resource's number left out)
                java.lang.reflect.Field model = glide.getClass().getDeclaredField("model");
                model.setAccessible(true);
                if (!(model.get(glide) instanceof Integer)) s.append(" from ").append(model.get(glide));
            } catch (ReflectiveOperationException ignored) { }
            // A non-zero drawable level is printed, so a level-list icon at level 2 shows level=2.
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && ((ImageView) v).getDrawable().getLevel() != 0)
                s.append(" level=").append(((ImageView) v).getDrawable().getLevel());
            if (v instanceof TextureMapView) {
                BaiduMap m = ((TextureMapView) v).getMap();
                // Map views print their zoom and centre, then each marker's position and each
                // circle's centre and radius in metres. Other overlays are not listed.
                s.append(" zoom=").append(m.getMapStatus().zoom).append(" centre=").append(m.getMapStatus().target);
                for (Overlay o : m.getOverlays()) {
                    if (o instanceof Marker) s.append(" [marker ").append(((Marker) o).getPosition()).append(']');
                    if (o instanceof Circle) s.append(" [circle ").append(((Circle) o).getCenter()).append(" r=").append(((Circle) o).getRadius()).append(" m]");
                }
            }
            if (v instanceof WebView) s.append(" url=").append(((WebView) v).getUrl());
            // items= is the adapter's item count, not the number of rows laid out.
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)
                s.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
            // Pages are printed one-based, so current item 0 of 3 prints page 1/3.
            if (v instanceof androidx.viewpager.widget.ViewPager && ((androidx.viewpager.widget.ViewPager) v).getAdapter() != null)
                s.append(" page ").append(((androidx.viewpager.widget.ViewPager) v).getCurrentItem() + 1)
                        .append('/').append(((androidx.viewpager.widget.ViewPager) v).getAdapter().getCount());
            // The selected tab is marked with *. The TabLayout's own child views are not dumped;
            // the tab texts are printed in their place.
            if (v instanceof TabLayout) {
                TabLayout tl = (TabLayout) v;
                for (int i = 0; i < tl.getTabCount(); i++)
                    s.append(i == tl.getSelectedTabPosition() ? " [*" : " [").append(tl.getTabAt(i).getText()).append(']');
                out.append(s).append('\n');
                return;
            }
            out.append(s).append('\n');
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
