package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** What the tests of the app's server calls share: a wait that runs the main looper, and a look at what the stand-in server holds. */
public final class ServerTestSupport {
    private ServerTestSupport() {
    }

    /** Runs the main looper while the app's calls go on in other threads, until done or 15 s have passed. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 50 ms give the 15 s limit, plus whatever time idling and the checks take.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more, so a condition met during the last sleep still counts.
        return done.getAsBoolean();
    }

    /** Whether an event batch posted to the stand-in server holds the text. */
    public static boolean serverHolds(String text) {
        for (StandInServer.Received batch : StandInServer.get().received("/v1/")) {
            // This is a plain substring match on batches to any host.
            if (batch.text().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
