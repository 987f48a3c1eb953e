/*
 * Drives the exchange tab end to end under Robolectric: bundled rates, swapping, the currency
 * picker, and remote rates from a local HttpServer that can fail its first requests. Asynchronous
 * work is awaited by polling. The expected amounts follow from the rates: without a server,
 * USD/CNY works out at 7.25, and the served payload sets it to 7.
 */
package com.app.business.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.business.main.MainActivity;
import com.app.util.PreferenceHelper;
import com.app.view.BandView;
import com.demo.mjb.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateFragmentTest {

    /**
     * Two entries with USD as base; the prices are strings, matching the fields bean.
     */
    private static final String REMOTE_RATES = "{\"list\":{\"resources\":["
            + "{\"resource\":{\"fields\":{\"name\":\"USD/USD\",\"price\":\"1\"}}},"
            + "{\"resource\":{\"fields\":{\"name\":\"USD/CNY\",\"price\":\"7\"}}}]}}";

    private HttpServer server;
    /**
     * Read from both the server's handler thread and the test thread, hence atomic; it drives the
     * failure count and the reload check.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void stopServer() {
        // Stopped with no delay, so the port is free again for the next test.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void convertsWithBundledRatesAndShowsBothSides() throws Exception {
        MainActivity activity = startConverter();
        assertEquals("0", output(activity));
        input(activity, "100");
        // 100 × 7.25 = 725, and 1.5 × 7.25 = 10.875 shows as 10.88. The output is therefore
        // rounded to two decimals, and trailing zeros are dropped.
        assertEquals("725", output(activity));
        input(activity, "1.5");
        assertEquals("10.88", output(activity));
        // A lone dot does not parse as a number and yields 0 rather than an error.
        input(activity, ".");
        assertEquals("0", output(activity));

        assertEquals("USD", text(activity, R.id.tvBaseEnglishName));
        assertEquals("美元", text(activity, R.id.tvBaseChineseName));
        assertEquals("CNY", text(activity, R.id.tvExchangeEnglishName));
        assertEquals("人民币", text(activity, R.id.tvExchangeChineseName));
        ImageView flag = activity.findViewById(R.id.ivExchangeImage);
        // Robolectric records which resource the flag drawable came from; the CNY flag must be the
        // drawable named state_cny.
        assertEquals(activity.getResources().getIdentifier("state_cny", "drawable", activity.getPackageName()),
                shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void swapExchangesTheCurrencies() throws Exception {
        MainActivity activity = startConverter();
        input(activity, "100");
        // After the swap, the typed 100 is read as CNY: 100 ÷ 7.25 = 13.793…, which shows as
        // 13.79.
        activity.findViewById(R.id.btSwap).performClick();
        assertEquals("CNY", text(activity, R.id.tvBaseEnglishName));
        assertEquals("USD", text(activity, R.id.tvExchangeEnglishName));
        assertEquals("13.79", output(activity));
    }

    @Test
    public void pickerSearchesInTiersAndReturnsTheChoice() throws Exception {
        MainActivity activity = startConverter();
        BandView band = activity.findViewById(R.id.bandExchangeCurrency);
        assertEquals(activity.getString(R.string.pick_more), band.getSmallButton().getText().toString());
        band.performClick();
        // Tapping the band starts the picker for a result; the shadow returns that intent, so the
        // picker can be built from it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        CurrencyPickerActivity picker = Robolectric.buildActivity(CurrencyPickerActivity.class, request.intent).setup().get();
        assertEquals(15, ((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        EditText search = picker.findViewById(R.id.etSearch);
        // Code prefix before code infix; currency-name prefix before currency-name infix.
        search.setText("n");
        // "n" begins NZD and sits inside CNY, so the code-prefix match comes first.
        assertEquals(List.of("NZD", "CNY"), rows(picker));
        search.setText("加");
        // Both currency names contain the character; CAD's name begins with it, so CAD ranks
        // before SGD.
        assertEquals(List.of("CAD", "SGD"), rows(picker));

        RecyclerView list = picker.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // Activities built separately are not linked, so the picker's result code and intent are
        // delivered by hand.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A new input converts against CAD; the bundled rates turn 1 USD into 1.37.
        input(activity, "1");
        assertEquals("CAD", text(activity, R.id.tvExchangeEnglishName));
        assertEquals("加元", text(activity, R.id.tvExchangeChineseName));
        assertEquals("1.37", output(activity));
    }

    @Test
    public void remoteRatesReplaceBundledOnesAndAreUsedAtNextStart() throws Exception {
        serve(0);
        MainActivity activity = startConverter();
        input(activity, "100");
        // 700 rather than 725 shows that the served price of 7 replaced the bundled rate.
        waitFor(() -> "700".equals(output(activity)));
        // Waits until the rates are stored under exchangeCache, so the next start has something to
        // read.
        waitFor(() -> PreferenceHelper.getString("exchangeCache", null) != null);

        server.stop(0);
        server = null;
        // With the server gone, 700 can only come from the stored rates.
        MainActivity next = startConverter();
        input(next, "100");
        assertEquals("700", output(next));
    }

    @Test
    public void tappingTheLoadingViewFetchesAgain() throws Exception {
        // The first fetch gets a 500, so the loading view stays visible.
        serve(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rbExchange).performClick();
        View loading = activity.findViewById(R.id.tvLoading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The tap reaches onReload, and the test expects a second request, which now succeeds and
        // hides the loading view.
        loading.performClick();
        input(activity, "100");
        waitFor(() -> requests.get() == 2 && "700".equals(output(activity)));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void failedFetchReportsNetworkError() throws Exception {
        serve(1);
        MainActivity activity = startConverter();
        // The 500 answer ends in a toast with the network_error text.
        waitFor(() -> activity.getString(R.string.network_error).equals(latestToast()));
    }

    /**
     * Serves REMOTE_RATES at rates.example, after failing the first {@code failures} requests.
     */
    private void serve(int failures) throws IOException {
        server = HttpServer.create(new InetSocketAddress(80), 0);
        server.createContext("/other_all", exchange -> {
            // Requests 1 up to failures get a 500 and later ones get the payload; with failures at
            // 0, every request succeeds.
            boolean fail = requests.incrementAndGet() <= failures;
            byte[] body = (fail ? "" : REMOTE_RATES).getBytes(StandardCharsets.UTF_8);
            // For HttpServer, a length of -1 means no response body; body.length sends exactly the
            // payload bytes.
            exchange.sendResponseHeaders(fail ? 500 : 200, fail ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * Opens the converter tab and waits for its names and first rates.
     */
    private static MainActivity startConverter() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rbExchange).performClick();
        // The Chinese name appears once the names are loaded, and the loading view hides once the
        // first rates have arrived; both conditions must hold.
        waitFor(() -> "美元".equals(text(activity, R.id.tvBaseChineseName))
                && activity.findViewById(R.id.tvLoading).getVisibility() == View.GONE);
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling the main looper and sleeping 10 ms, roughly five seconds,
        // before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> rows(CurrencyPickerActivity picker) {
        // Flushes pending work so the filtered list has been laid out; only attached children are
        // read, so rows off screen are left out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.tvEnglishName)).getText().toString());
        }
        return codes;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the toast's custom view; returns null while no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Setting the text fires the input's TextWatchers, which is what triggers a conversion.
     */
    private static void input(Activity activity, String amount) {
        ((EditText) activity.findViewById(R.id.etBaseInput)).setText(amount);
    }

    private static String output(Activity activity) {
        return text(activity, R.id.tvExchangeOutput);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
