/*
 * Launches the app once under Robolectric as a device would, with shadows that keep the app's
 * storage in a fixed directory across runs and set the network country from a system property. The
 * start test counts launches in a file beside that directory, then lets a Host follow the app.
 * Host keeps its own activity stack and repeats a loop: run the main thread and the queued jobs
 * until quiet, start any activity the app asked for, end any finished one and pass its result
 * back, then print and draw a newly shown screen and make the next scripted tap. The loop stops
 * when the stack is empty, when no scripted view is shown, or after 40 steps. SettingsTest reuses
 * Host's describe and collectTexts.
 */
package ru.yandex.mobile.avia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowTelephonyManager;

import backend.BackendServer;
import signin.SignInServer;

/**
 * The start command: Robolectric, as the app's host, creates AviaApplication from the manifest,
 * starts the activity of the MAIN/LAUNCHER filter, starts each activity the app asks for and
 * hands back the results, and lets the main thread and the app's own threads run until nothing
 * moves. Each screen is printed (activity, fragments, texts) and drawn to target/start/. Where a
 * screen waits for the user, the user's tap of that walk is made: close the welcome screen, Done
 * on the country step, Accept on the consent. The app's data stays in target/start-device, as on a
 * device, so the first run is the first launch and each later run a later launch.
 * <p>
 * Run it with {@code mvn -q test -Dtest=StartApp}; {@code -Dstart.country=ru} sets the device's
 * network country (de by default). The app's backend is the stand-in of stubs/server/backend, its
 * sign-in server that of stubs/server/signin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.DeviceTelephony.class, StartApp.DeviceStorage.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The device's storage: the app's preferences and databases stay in target/start-device. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class DeviceStorage extends ShadowContextImpl {
        /**
         * The absolute path keeps every shadow call pointing at the same directory whatever the
         * working directory is later.
         */
        static final File DATA = new File("target/start-device").getAbsoluteFile();

        @Implementation
        protected File getDataDir() {
            // Created lazily on first use; the directory survives the run, which makes the next
            // run a later launch.
            DATA.mkdirs();
            return DATA;
        }

        @Implementation
        @Override
        public File getDatabasePath(String name) {
            // Databases go under the same directory, so they persist alongside the preferences.
            File databases = new File(DATA, "databases");
            databases.mkdirs();
            return new File(databases, name);
        }
    }

    /** The device's network, in the country that start.country names. */
    @Implements(TelephonyManager.class)
    public static class DeviceTelephony extends ShadowTelephonyManager {
        @Implementation
        @Override
        protected String getNetworkCountryIso() {
            // Falls back to "de" when start.country is not set.
            return System.getProperty("start.country", "de");
        }
    }

    /** The taps of the first launch's walk, by the id of the view tapped, one per screen. */
    static final String[] USER_TAPS = {"welcome_close", "initial_settings_done", "activity_gdpr_accept"};

    // Both servers run before any activity is built, so the first screen can already reach them.
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
        SignInServer.start();
    }

    @Test
    public void start() throws Exception {
        // The host counts the launches on this device (the app's data is kept beside the count).
        File count = new File(DeviceStorage.DATA.getParentFile(), "start-launches");
        // A missing file counts as the first launch; otherwise the stored number is trimmed and
        // incremented, e.g. a file holding "2" makes this launch 3. A non-numeric file throws
        // NumberFormatException.
        int launch = count.exists() ? Integer.parseInt(new String(Files.readAllBytes(count.toPath())).trim()) + 1 : 1;
        Files.write(count.toPath(), String.valueOf(launch).getBytes());
        System.out.println("== Launch " + launch + (launch == 1 ? " (the first)" : " (a later one)"));
        // the device is online, as a phone usually is
        SearchTest.online(true);
        Host host = new Host(System.out, new File("target/start"));
        host.launch();
        host.closeAll();
        // What the app wrote in the background is on the device's storage before the run ends.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
    }

    /** One running activity, and who asked for it. */
    static final class Running {
        /**
         * Builds and drives this activity through its lifecycle; activity() reads the instance
         * from it.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * Null for the launcher activity; closeFinished uses it to send the result back.
         */
        final Running requester;
        /**
         * -1 for a plain start, in which case no result is delivered.
         */
        final int requestCode;

        Running(ActivityController<? extends Activity> controller, Intent intent, Running requester, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requester = requester;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** The host's part: the activity stack, the threads, and what the user sees and taps. */
    static final class Host {
        final PrintStream out;
        final File shots;
        /**
         * The head of the deque is the top activity: start() pushes onto it and launch() peeks at
         * it.
         */
        final Deque<Running> stack = new ArrayDeque<>();
        /** "Activity [fragments]" of each screen shown, in order. */
        final List<String> screens = new ArrayList<>();
        /**
         * Counts drawn screens so the PNG names run 01, 02, … in the order the screens were shown.
         */
        int shot;

        Host(PrintStream out, File shots) {
            this.out = out;
            this.shots = shots;
            // A device has an id, which the sign-in requests carry.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        }

        /** Starts the launcher activity and follows the app until it waits with nothing to tap. */
        void launch() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolves the launcher activity from the manifest's MAIN/LAUNCHER filter; a null
            // result would throw on the next line.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
            launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // NEW_TASK, as a launcher starts an app.
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // No requester and -1, so the launcher activity never receives a result.
            start(launcher, null, -1);
            String shown = null;
            // The cap of 40 ends a walk whose activities keep starting or closing each other.
            for (int step = 0; step < 40; step++) {
                settle();
                // Starting or ending an activity changes the stack, so the loop settles again
                // before reading the screen; closeFinished runs only when nothing was started.
                if (followStarted() || closeFinished()) {
                    continue;
                }
                Running top = stack.peek();
                // An empty stack means the app closed all its activities.
                if (top == null) {
                    return;
                }
                String screen = describe(top.activity());
                // A screen is printed and drawn only when its description changes, so several
                // steps on one screen show it once.
                if (!screen.equals(shown)) {
                    shown = screen;
                    show(top.activity());
                }
                // With nothing to tap, the app is waiting on the user, and the walk ends.
                if (!tap(top.activity())) {
                    return;
                }
            }
        }

        void start(Intent intent, Running requester, int requestCode) throws Exception {
            // CLEAR_TOP: search from the top for a running, non-finishing instance of the target
            // class; if there is none, a new one is started below.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (Running running : stack) {
                    if (running.activity().getClass().getName().equals(intent.getComponent().getClassName())
                            && !running.activity().isFinishing()) {
                        // CLEAR_TOP: the activities above it close, and it gets the new intent.
                        while (stack.peek() != running) {
                            Running above = stack.pop();
                            above.activity().finish();
                            above.controller.pause().stop().destroy();
                        }
                        out.println("   (" + running.activity().getClass().getSimpleName() + " gets a new intent)");
                        // as on a device, a running activity is paused to get the new intent
                        running.controller.pause().newIntent(intent).resume();
                        return;
                    }
                }
            }
            // The requester stops as it would under a new activity, unless it is already
            // finishing.
            if (requester != null && !requester.activity().isFinishing()) {
                requester.controller.pause().stop();
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            out.println("   (" + type.getSimpleName() + " starts)");
            // setup() takes the new activity through create, start and resume and makes it
            // visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.push(new Running(controller, intent, requester, requestCode));
        }

        /** Starts what an activity asked for; true when one was started. */
        boolean followStarted() throws Exception {
            // Scans from the top down and starts at most one activity per call, so the app can
            // settle between starts. Reading the start also removes it from the shadow's queue.
            for (Running running : stack) {
                ShadowActivity.IntentForResult started = shadowOf(running.activity()).getNextStartedActivityForResult();
                if (started != null) {
                    start(started.intent, running, started.requestCode);
                    return true;
                }
            }
            return false;
        }

        /** Ends a finished activity and hands its result to its requester; true when one ended. */
        boolean closeFinished() {
            // Ends at most one activity per call; the return right after the remove keeps the
            // iteration from continuing over the changed deque.
            for (Running running : stack) {
                Activity activity = running.activity();
                if (!activity.isFinishing()) {
                    continue;
                }
                stack.remove(running);
                // The result is read before the activity is destroyed.
                int resultCode = shadowOf(activity).getResultCode();
                Intent data = shadowOf(activity).getResultIntent();
                running.controller.pause().stop().destroy();
                Running requester = running.requester;
                // The result goes only to a requester still on the stack and not finishing.
                if (requester != null && stack.contains(requester) && !requester.activity().isFinishing()) {
                    // As on a device: the requester starts again, gets the result, then resumes.
                    boolean back = stack.peek() == requester;
                    if (back) {
                        requester.controller.restart();
                    }
                    // A start made with request code -1 delivers no result.
                    if (running.requestCode >= 0) {
                        shadowOf(requester.activity()).receiveResult(running.intent, resultCode, data);
                    }
                    if (back) {
                        requester.controller.resume();
                    }
                }
                return true;
            }
            return false;
        }

        /** Closes every activity, as when the user leaves the app. */
        void closeAll() {
            // Pops from the top, so activities are destroyed in the reverse order of their starts.
            while (!stack.isEmpty()) {
                Running running = stack.pop();
                running.activity().finish();
                running.controller.pause().stop().destroy();
            }
            // Settling afterwards runs the work that finishing and destroying posted.
            settle();
        }

        /** Runs the main thread and waits for the app's own threads until both are quiet. */
        void settle() {
            // The app is quiet after 300 ms with no main-thread work and no jobs, polled every 20
            // ms, within a 5 s limit. Busy at 0 ms and idle afterwards, it returns at about 320
            // ms.
            long quietSince = System.currentTimeMillis();
            long end = quietSince + 5000;
            while (System.currentTimeMillis() < end) {
                // Idleness is read before idle() runs, because idle() empties the queue that shows
                // the work.
                boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
                shadowOf(Looper.getMainLooper()).idle();
                // the device's job scheduler runs the jobs the app enqueued
                busy |= DeviceJobs.run(out);
                if (busy) {
                    quietSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - quietSince > 300) {
                    return;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and settling stops early.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        /** Taps the view of the walk that this screen shows; false when there is none. */
        boolean tap(Activity activity) {
            for (String name : USER_TAPS) {
                // getIdentifier returns 0 for a name that is not an id in the app's package, which
                // yields no view.
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                // isShown requires the view and all its ancestors to be visible, so a view left in
                // a hidden layout is never tapped.
                if (view != null && view.isShown()) {
                    out.println("   (the user taps " + name + ")");
                    view.performClick();
                    return true;
                }
            }
            return false;
        }

        static String describe(Activity activity) {
            StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
            if (activity instanceof FragmentActivity) {
                List<String> fragments = new ArrayList<>();
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    // Only visible fragments are listed, in the fragment manager's order; with
                    // none, the result is just the activity's name, e.g. "SplashActivity".
                    if (fragment.isVisible()) {
                        fragments.add(fragment.getClass().getSimpleName());
                    }
                }
                if (!fragments.isEmpty()) {
                    screen.append(' ').append(fragments);
                }
            }
            return screen.toString();
        }

        void show(Activity activity) {
            String screen = describe(activity);
            screens.add(screen);
            out.println("-> " + screen);
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            for (String text : texts) {
                out.println("     " + text);
            }
            draw(activity);
        }

        static void collectTexts(View view, List<String> texts) {
            // A hidden view's whole subtree is skipped.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    // Texts are trimmed, newlines become spaces, and blank texts are dropped; the
                    // order is depth-first, matching the layout's child order.
                    texts.add(text.toString().trim().replace('\n', ' '));
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }

        /** Saves the screen as a PNG where Robolectric's native graphics draws it. */
        void draw(Activity activity) {
            View root = activity.getWindow().getDecorView();
            // An unmeasured root has zero size, and then nothing is drawn; a null directory also
            // turns drawing off.
            if (shots == null || root.getWidth() == 0 || root.getHeight() == 0) {
                return;
            }
            try {
                shots.mkdirs();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The pre-increment makes the first file "01-<Activity>.png".
                File file = new File(shots, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                out.println("     [drawn to " + file.getPath() + "]");
            } catch (Throwable drawing) {
                out.println("     [not drawn: " + drawing + "]");
            }
        }
    }
}
