/*
 * Drives the app under Robolectric as a device and a user would. launch pushes the launcher
 * activity, and settle then runs the main looper and takes each activity the current one starts.
 * tap, type and back act on the windows over the current activity, then settle again. stack holds
 * the live activities bottom first and started holds the request that made each one at the same
 * index; only open and close change the two lists. Lookups walk windows(), the current activity's
 * window and what it opened, so every public method works on current(). startServer must run
 * before launch; stop tears everything down.
 */
package com.peldator;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicLong;

import apiserver.ApiServer;
import com.facebook.imagepipeline.memory.NativeMemoryChunk;
import com.peldator.main.DybApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the API server stand-in, launches the manifest's launcher activity with the
 * real application, and runs the app as Android would (the main looper as time passes, each activity
 * that the app starts, a new intent to a singleTask one already in the stack, results back to the
 * caller), until it settles. Then it prints the visible texts
 * and saves target/NAME.png. -Dpeldator.taps=发现,我的 taps those texts in turn, as a user would.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /** Robolectric's own TabHost shadows put the tab indicators outside the TabWidget; these let Android's code run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Fresco's pooled buffers live in libimagepipeline.so, the device's part, which the JVM can't load: here
     * they are Java byte arrays. A pointer holds the buffer's number in its high half and the offset in its low.
     */
    @Implements(NativeMemoryChunk.class)
    public static class JavaMemoryChunk {
        /**
         * Keyed by each buffer's base pointer, whose low 32 bits are zero.
         */
        private static final Map<Long, byte[]> buffers = new ConcurrentHashMap<>();
        /**
         * Incremented before use, so the first buffer number is 1 and no pointer is 0.
         */
        private static final AtomicLong last = new AtomicLong();

        /**
         * Replaces the class's static initializer, so loading the class does not try to load the
         * native library.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static long nativeAllocate(int size) {
            // Shifting the number into the high half leaves 32 bits for offsets: the second buffer
            // gets 2 << 32 = 8589934592, and byte 16 of it is 8589934608.
            long pointer = last.incrementAndGet() << 32;
            buffers.put(pointer, new byte[size]);
            return pointer;
        }

        @Implementation
        protected static void nativeFree(long pointer) {
            buffers.remove(pointer);
        }

        @Implementation
        protected static void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
            // The (int) cast keeps the low half, the offset into the array; buffer() keeps the
            // high half to find the array itself.
            System.arraycopy(buffer(from), (int) from, to, offset, count);
        }

        @Implementation
        protected static void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
            System.arraycopy(from, offset, buffer(to), (int) to, count);
        }

        @Implementation
        protected static void nativeMemcpy(long to, long from, int count) {
            System.arraycopy(buffer(from), (int) from, buffer(to), (int) to, count);
        }

        @Implementation
        protected static byte nativeReadByte(long from) {
            return buffer(from)[(int) from];
        }

        /**
         * Masks off the offset to get the map key; a pointer whose buffer was freed or never
         * allocated gives null.
         */
        private static byte[] buffer(long pointer) {
            return buffers.get(pointer & 0xffffffff00000000L);
        }
    }

    public ApiServer server;
    /**
     * Live activities bottom first; top() is the last one.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Holds, at the same index as stack, the request that built each activity, so close can return
     * its result. It is added to only when a new activity is built, never when a singleTask one is
     * reused, so the indices stay matched.
     */
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<>();
    /** What the app handed to other apps (a browser, the camera, ...), which this host does not run. */
    public final List<Intent> outside = new ArrayList<>();

    @Test
    public void start() throws Exception {
        launch();
        record("start");
        // An unset property splits to one empty string, which is skipped. Each tapped text also
        // names its screenshot, so taps A,B save target/A.png and target/B.png after
        // target/start.png.
        for (String text : System.getProperty("peldator.taps", "").split(",")) {
            if (!text.isEmpty()) {
                tap(text);
                record(text);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, published through the peldator.api property.
        server = ApiServer.start(0);
        System.setProperty("peldator.api", server.baseUrl());
    }

    @After
    public void stop() {
        while (!stack.isEmpty()) {
            // Destroys from the top down, first pausing and stopping any activity still resumed,
            // as a closing stack would.
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            (done.get().isResumed() ? done.pause().stop() : done).destroy();
        }
        // Background work ends before the server stops, so no request still running meets a closed
        // server.
        awaitBackground();
        server.stop();
        System.clearProperty("peldator.api");
    }

    /**
     * Lets the app's background work (syncs on its task pool, loads on its network pool) end, running what
     * it posts to the main looper, so that none of it outlives a test: the pools are static.
     */
    public static void awaitBackground() {
        // Precondition: both executors are ThreadPoolExecutors, or these casts throw.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) DybApplication.taskExecutor;
        ThreadPoolExecutor network = (ThreadPoolExecutor) DybApplication.getNetworkExecutor();
        // Ends once no task runs or waits in either pool, or after 1000 rounds. Each round
        // advances the main looper by 20 ms and sleeps 20 ms of real time, so the wait is capped
        // near 20 seconds of sleep.
        for (int i = 0; i < 1000 && tasks.getActiveCount() + network.getActiveCount() + tasks.getQueue().size() + network.getQueue().size() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the last background tasks posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Request code -1 means not started for a result, so close never hands this activity's
        // result to anyone.
        open(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        return settle();
    }

    private void open(ShadowActivity.IntentForResult next) throws Exception {
        // The outgoing top activity is paused and stopped before the next is created, as when one
        // activity covers another; one that is not resumed is left as it is.
        if (!stack.isEmpty() && current().isResumed()) {
            top().pause().stop();
        }
        String name = next.intent.getComponent().getClassName();
        int at = stack.size() - 1;
        // Only a singleTask target is looked for in the stack, searched from the top by class
        // name; any other launch mode always builds a new instance.
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (at >= 0 && !stack.get(at).get().getClass().getName().equals(name)) {
                at--;
            }
            if (at >= 0) {
                // A singleTask activity in the stack: the ones above it finish, and it gets the intent.
                while (stack.size() > at + 1) {
                    // close gets back false, so the activities uncovered on the way are not
                    // resumed; only the singleTask one is, after it gets the intent. Each removed
                    // one was on top, so its result still goes to the one below it.
                    current().finish();
                    close(stack.size() - 1, false);
                }
                top().newIntent(next.intent).restart().resume();
                return;
            }
        }
        started.add(next);
        // One that finishes in onCreate is neither started nor resumed.
        ActivityController<? extends Activity> created = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next.intent).create();
        // An activity that finished in onCreate is kept only created; the next settle sees it
        // finishing and closes it, returning its result to the caller.
        stack.add(created.get().isFinishing() ? created : created.start().postCreate(null).resume().visible().topActivityResumed(true));
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return top().get();
    }

    /** Runs the app until for five seconds of its time no activity starts or finishes; null once all have finished. */
    public Activity settle() throws Exception {
        // Each round is 100 ms of main-looper time, so 50 quiet rounds make the five seconds. Any
        // start or finish resets the count to 0, and an empty stack ends the loop early.
        for (int quiet = 0; quiet < 50 && !stack.isEmpty(); quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            focus();
            frame();
            // Real time for the app's own threads to work, since advancing the looper alone does
            // not run them.
            Thread.sleep(20);
            // Only the current activity's started intents are taken, one per round.
            ShadowActivity.IntentForResult next = shadowOf(current()).getNextStartedActivityForResult();
            if (next != null) {
                Application app = RuntimeEnvironment.getApplication();
                // An implicit intent is resolved against the package manager. Only a target in
                // this app's package is run here, with the resolved component set so that open can
                // build it by class name.
                ComponentName target = next.intent.resolveActivity(app.getPackageManager());
                if (target != null && target.getPackageName().equals(app.getPackageName())) {
                    open(new ShadowActivity.IntentForResult(new Intent(next.intent).setComponent(target), next.requestCode, next.options));
                } else {
                    outside.add(next.intent);
                }
                quiet = 0;
            }
            // Scans from the top down, so removing index i never shifts the indices still to
            // check.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i, true);
                    quiet = 0;
                }
            }
        }
        return stack.isEmpty() ? null : current();
    }

    /** Gives the window focus to the top window of the current activity that takes it, as Android does, and takes it from the others. */
    private void focus() {
        // Windows come bottom first, so the last one without FLAG_NOT_FOCUSABLE wins; when there
        // is none, every window loses focus.
        List<View> windows = windows();
        View top = null;
        for (View window : windows) {
            top = (flags(window) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 ? window : top;
        }
        // Goes over every window the app added, not only those over the current activity, so a
        // covered activity's windows lose focus too. windowFocusChanged is called only on a
        // change.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean focused = window == top;
            if (window.getViewRootImpl() != null && window.hasWindowFocus() != focused) {
                window.getViewRootImpl().windowFocusChanged(focused);
            }
        }
    }

    private static int flags(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
    }

    /**
     * The windows showing over the current activity, bottom first: its own, then the dialogs and popups
     * that it and they opened, in the order they opened.
     */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        View own = current().getWindow().getDecorView();
        // A window the activity opens carries this token in its params; one opened from a dialog
        // carries that dialog's window token instead.
        Object token = current().getWindow().getAttributes().token;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Object parent = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
            boolean opened = parent == token;
            // Only windows already accepted are checked. That works because windows are listed in
            // the order they were added, so a parent comes before the windows it opens.
            for (View under : windows) {
                opened |= parent == under.getWindowToken();
            }
            if (window == own) {
                // The activity's own window stands under the windows it opens, whenever it was added.
                windows.add(0, window);
            } else if (opened && window.getVisibility() == View.VISIBLE && !isActivityWindow(window)) {
                // Reached only for a visible window that is not the decor view of any activity in
                // the stack, even when its token matches.
                windows.add(window);
            }
        }
        return windows;
    }

    private boolean isActivityWindow(View window) {
        for (ActivityController<? extends Activity> screen : stack) {
            // peekDecorView gives null for an activity that has no decor view yet, instead of
            // creating one.
            if (screen.get().getWindow().peekDecorView() == window) {
                return true;
            }
        }
        return false;
    }

    /** Draws the screen, as the display does each frame: a pager's or drawer's slide moves on as it is drawn. */
    private void frame() {
        View root = current().getWindow().getDecorView();
        // A window not yet laid out has zero size and is skipped, since a bitmap can't have a zero
        // side.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            // Reallocated only when the window's size changes; otherwise the same bitmap is drawn
            // over.
            if (display == null || display.getWidth() != root.getWidth() || display.getHeight() != root.getHeight()) {
                display = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(display));
        }
    }

    /** What frame() draws into, kept from frame to frame as a display's buffer is. */
    private Bitmap display;

    /** Destroys the finished activity at i; when it was on top, its caller gets its result and, if back, comes back. */
    private void close(int i, boolean back) {
        // Measured before the removal, because afterwards the index no longer points at the top.
        boolean wasTop = i == stack.size() - 1;
        ActivityController<? extends Activity> done = stack.remove(i);
        // Same index as in stack, since open keeps the two lists in step.
        ShadowActivity.IntentForResult request = started.remove(i);
        (done.get().isResumed() ? done.pause().stop() : done).destroy();
        // A finished activity below the top is destroyed with no result and no resume.
        if (wasTop && !stack.isEmpty()) {
            // A launch with code -1 gets no result. The result is matched to its request by the
            // intent that started the closed activity.
            if (request.requestCode >= 0) {
                shadowOf(current()).receiveResult(request.intent, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            if (back) {
                top().restart().resume();
            }
        }
    }

    /**
     * Clicks the shown view with this text (or its clickable parent, or its list row) and lets the app go on.
     * As a finger would, it reaches only the top window (or one beneath a window that lets touches through),
     * scrolls a view in a scroll container into sight first, and finds no view below the screen, under an
     * open drawer's shade or under another view that takes the touch.
     */
    public Activity tap(String text) throws Exception {
        // Lets work posted just before the tap run, so the views it changes are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View view = reach(text);
        View target = view;
        // Climbs to the nearest clickable ancestor, but stops at a list's direct child, which is
        // clicked through the list as a row.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else if (view.getParent() instanceof AbsListView) {
            // performItemClick hands the row's position and adapter id to the list's item click
            // listener.
            AbsListView list = (AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            // Nothing clickable holds it: the finger lands on its middle, for whichever view takes touches there.
            int[] at = new int[2];
            target.getLocationInWindow(at);
            // The target's middle in window coordinates: an 80 by 40 view at (100, 200) is touched
            // at (140, 220). The up event comes 50 ms after the down, as a short tap.
            float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            target.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            target.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        return settle();
    }

    /** The view with this text (or hint) where a finger can reach it, scrolled into sight; fails where none can. */
    private View reach(String text) {
        List<View> windows = windows();
        // Tries windows from the top down.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                // With immediate true the scroll has no animation, and the idle lets the scroll
                // and any layout it posts finish before the position is measured.
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                Rect seen = new Rect();
                // getGlobalVisibleRect is false when the view is clipped away entirely; what
                // remains must also overlap the window's own bounds.
                if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, windows.get(i).getWidth(), windows.get(i).getHeight())) {
                    throw new AssertionError("\"" + text + "\" is off the screen at " + seen + " in " + texts());
                }
                // A view at the text's visible centre that neither holds the found view nor lies
                // inside it would take the finger instead. When nothing there takes touches, the
                // tap is let through.
                View taker = taker(windows.get(i), seen.centerX(), seen.centerY());
                if (taker != null && !isInside(view, taker) && !isInside(taker, view)) {
                    throw new AssertionError("\"" + text + "\" is under " + taker + " in " + texts());
                }
                return view;
            }
            // A window with neither FLAG_NOT_FOCUSABLE nor FLAG_NOT_TOUCH_MODAL takes all touches,
            // so the windows beneath it are not searched.
            if ((flags(windows.get(i)) & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                break;
            }
        }
        throw new AssertionError("no \"" + text + "\" within reach in " + texts());
    }

    /** Whether the view is the group or stands in it. */
    private static boolean isInside(View view, View group) {
        // Walks up the parent chain until the parent is not a View, such as the view root.
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == group) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at this point of the window, as Android hands it down: the top child first; null for none. */
    private static View taker(View view, int x, int y) {
        Rect bounds = new Rect();
        // A view that is not visible, is hidden, or whose visible part does not hold the point
        // takes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE || hidden(view) || !view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof DrawerLayout) {
            DrawerLayout drawers = (DrawerLayout) view;
            for (int i = 0; i < drawers.getChildCount(); i++) {
                View child = drawers.getChildAt(i);
                int gravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
                // Children with a gravity are the drawers; the first visible one decides where the
                // touch goes.
                if (gravity != Gravity.NO_GRAVITY && drawers.isDrawerVisible(child)) {
                    // A drawer is open: the shade over the rest takes the touch and closes it.
                    View inDrawer = taker(child, x, y);
                    // The ternary covers the whole || condition. Inside the drawer, the touch goes
                    // to the drawer's own taker, or to none when nothing in it takes touches.
                    // Outside the drawer, the DrawerLayout itself takes the touch for its shade.
                    return inDrawer != null || child.getGlobalVisibleRect(bounds) && bounds.contains(x, y) ? inDrawer : drawers;
                }
            }
        }
        // Children are tried from last to first, as the last one is drawn on top; a view that is
        // not a group starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = taker(((ViewGroup) view).getChildAt(i), x, y);
            if (child != null) {
                return child;
            }
        }
        // A list counts even when it is not clickable, since it takes touches for its rows.
        return view.isClickable() || view.isLongClickable() || view instanceof AbsListView ? view : null;
    }

    /** Presses the back key, as the navigation bar does: the top window (a dialog, or the screen) takes it. */
    public Activity back() throws Exception {
        List<View> windows = windows();
        // The last window is the topmost: a dialog when one is open, otherwise the activity's own
        // window.
        View top = windows.get(windows.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** Types into the shown field with this hint (or text), as a user would. */
    public void type(String hint, String text) {
        // The rules of reach apply, so the field must be within a finger's reach; a view that is
        // not a TextView fails the cast.
        TextView field = (TextView) reach(hint);
        field.requestFocus();
        // setText fires the field's text watchers at once; the idle then runs what they post.
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this text, or with this hint while it is empty, in the top window that shows one. */
    public View view(String text) {
        // Unlike reach, this neither scrolls nor checks what covers the view, and it looks through
        // every window down to the bottom, modal or not.
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts());
    }

    /** A view that a user can't see: see-through, or laid out wholly beside the window (another page of a pager). */
    private static boolean hidden(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int width = view.getRootView().getWidth();
        // Only horizontal placement counts. In a 1080 px wide window, a page at x 1080, or a 1080
        // px page at x -1080, is hidden. While the window or the view has no width yet, only alpha
        // decides.
        return view.getAlpha() == 0 || width > 0 && view.getWidth() > 0 && (at[0] >= width || at[0] + view.getWidth() <= 0);
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, so the search does not enter it.
        if (hidden(view)) {
            return null;
        }
        // isShown also requires every ancestor to be visible; the first match in depth-first child
        // order wins.
        if (view.isShown() && view instanceof TextView && text.equals(shown((TextView) view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String shown(TextView view) {
        // Falls back to the hint only while the text is empty, and to an empty string when the
        // hint is null too.
        CharSequence text = view.getText().length() > 0 ? view.getText() : view.getHint();
        return text == null ? "" : text.toString();
    }

    /** The texts shown on the screen and in the windows open over it, bottom first, and the last toast. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            collect(window, texts);
        }
        // The toast comes last, with a prefix that sets it apart from the view texts.
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (hidden(view)) {
            return;
        }
        if (view.isShown() && view instanceof TextView && !shown((TextView) view).isEmpty()) {
            texts.add(shown((TextView) view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public void record(String name) throws Exception {
        System.out.println("== " + current().getClass().getName() + ": " + texts());
        View root = current().getWindow().getDecorView();
        // At least 1 by 1, since a bitmap can't have a zero side while the window is not laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The screen, then each window open over it where it stands, dimming what is behind it as it asks.
        for (View window : windows()) {
            WindowManager.LayoutParams attributes = (WindowManager.LayoutParams) window.getLayoutParams();
            // The dim is painted over everything drawn so far, before the window itself; a
            // dimAmount of 0.6 paints black at alpha 153.
            if (window != root && (attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * attributes.dimAmount), 0, 0, 0));
            }
            int[] at = new int[2];
            // Each window is drawn at its own place on the screen, since a dialog's decor view has
            // its own origin.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        // The name given becomes the file name, so a tapped text must also be a valid file name
        // under target.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
