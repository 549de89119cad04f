/*
 * Robolectric test for the AEPS report adapter. It parses two rows with Gson: a successful
 * withdrawal that allows a complaint, and a pending one with a blank mobile. The adapter is bound
 * inside a real RecyclerView on the caller activity. The test checks each row's text and the
 * visibility of its receipt and complaint links. It also checks which clicks reach the listener
 * and which only show a toast, and that updateView replaces the rows.
 */
package misavia.com.aeps_lib;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AEPSAdapterReportTest extends AepsTest {

    @Test
    public void theCallersHistoryShowsItsRowsWithReceiptAndComplaintLinks() {
        // The response field is itself a JSON string escaped inside the JSON. The second row has
        // no manualComplaintAllowed.
        ArrayList<Aeps_Report_Model> rows = new Gson().fromJson("["
                + "{\"date\": \"2026-01-10 11:20:00\", \"snd_Trans_No\": \"ORD1\", \"aadhaar\": \"XXXXXXXX0124\", \"amount\": \"1000.00\", \"service\": \"CW\","
                + " \"trans_status\": \"SUCCESS\", \"credit_date\": \"2026-01-10\", \"bank\": \"State Bank of India\", \"response\": \"{\\\"txnamt\\\": \\\"1000.00\\\"}\","
                + " \"customerMobileNumber\": \"9812345678\", \"manualComplaintAllowed\": true},"
                + "{\"date\": \"2026-01-11 09:05:00\", \"snd_Trans_No\": \"ORD2\", \"aadhaar\": \"XXXXXXXX1238\", \"amount\": \"500.00\", \"service\": \"CW\","
                + " \"trans_status\": \"PENDING\", \"credit_date\": \"\", \"bank\": \"HDFC Bank\", \"response\": \"{}\", \"customerMobileNumber\": \"\"}]",
                new TypeToken<ArrayList<Aeps_Report_Model>>() { }.getType());
        List<String> clicks = new ArrayList<>();
        RecyclerView list = new RecyclerView(caller);
        list.setLayoutManager(new LinearLayoutManager(caller));
        // The listener logs view id, position and order number, so the final list shows exactly
        // which clicks passed through.
        AEPSAdapterReport adapter = new AEPSAdapterReport(caller, rows, "", (view, pos, data) -> clicks.add(view.getId() + ":" + pos + ":" + data.getSnd_Trans_No()));
        list.setAdapter(adapter);
        // Setting the list as the content view lets idle() lay it out, so row views exist.
        caller.setContentView(list);
        idle();

        View done = row(list, 0);
        assertEquals("ORD1", text(done, R.id.transno));
        assertEquals("State Bank of India", text(done, R.id.tvBankName));
        assertEquals("9812345678", text(done, R.id.customerMobileNo));
        assertEquals(View.VISIBLE, done.findViewById(R.id.receipt).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.complaintLetter).getVisibility());
        View pending = row(list, 1);
        assertEquals("PENDING", text(pending, R.id.trans_status));
        // A blank customer mobile is shown as N/A.
        assertEquals("N/A", text(pending, R.id.customerMobileNo));
        assertEquals(View.GONE, pending.findViewById(R.id.receipt).getVisibility());
        // For the pending row, the receipt link is GONE and the complaint link INVISIBLE, yet
        // tapping the complaint still reaches the listener.
        assertEquals(View.INVISIBLE, pending.findViewById(R.id.complaintLetter).getVisibility());

        done.performClick();
        done.findViewById(R.id.receipt).performClick();
        // Tapping a pending row shows a toast instead of calling the listener, and its receipt tap
        // calls nothing either.
        pending.performClick();
        assertEquals("This transaction is in progress, unable to view receipt.", ShadowToast.getTextOfLatestToast());
        pending.findViewById(R.id.receipt).performClick();
        pending.findViewById(R.id.complaintLetter).performClick();
        assertEquals(List.of(R.id.llMain + ":0:ORD1", R.id.receipt + ":0:ORD1", R.id.complaintLetter + ":1:ORD2"), clicks);

        // Passes a fresh list holding only the pending row; after layout a single row remains.
        adapter.updateView(new ArrayList<>(rows.subList(1, 2)), false);
        idle();
        assertEquals(1, list.getChildCount());
        assertEquals("ORD2", text(row(list, 0), R.id.transno));
    }
}
