/*
 * Robolectric tests of the suggestion list against ListaSeparacaoServer, which ServerTestSupport
 * starts before each test. The company code given to open decides what the server returns. The
 * tests expect company 1 to give several suggestions, company 2 exactly one and company 3 none.
 * Answers arrive off the main thread, so each test idles the main looper through waitFor until the
 * screen has reacted.
 */
package com.belrifen.antara.android.listseparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import antara.systemhaus.com.base.util.UsuarioSession;

import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SugestaoOperacaoListTest extends ServerTestSupport {

    /**
     * Signing in again replaces company 1 from ServerTestSupport's setup. This must happen before
     * the activity is built, because the request goes out during setup().
     */
    private SugestaoOperacaoList open(int cdEmpresa) {
        UsuarioSession.getInstance().logIn("maria", cdEmpresa, 42);
        return Robolectric.buildActivity(SugestaoOperacaoList.class).setup().get();
    }

    @Test
    public void severalSuggestionsAreListedAndATapOpensTheChosenOne() throws Exception {
        SugestaoOperacaoList activity = open(1);
        ListView list = activity.findViewById(R.id.form_view);
        // The adapter is set only when the answer arrives, so the test keeps idling the main
        // looper until it appears.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getHeaderViewsCount());
        // The count includes the one header view, so three suggestions are listed, at positions 1
        // to 3.
        assertEquals(4, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        // The row shows the suggestion's toString: origin place, a newline, then destination
        // place, as DomainTest also checks.
        assertEquals("Depósito A - Rua 1\nExpedição 1", row.getText().toString());

        // Position 2 counts the header, so this taps the second suggestion, which is expected to
        // have id 12.
        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VolumeScanActivity.class.getName(), next.getComponent().getClassName());
        SugestaoOperacaoEstoqueView chosen = (SugestaoOperacaoEstoqueView)
                next.getSerializableExtra(SugestaoOperacaoList.SUGESTAO_OBJECT);
        assertEquals(Integer.valueOf(12), chosen.getIdSugestaoOperEstoque());
    }

    @Test
    public void aSingleSuggestionOpensTheScanAtOnce() throws Exception {
        SugestaoOperacaoList activity = open(2);
        // With one suggestion the scan opens without a list, so the wait is on the started
        // activity. peekNextStartedActivity leaves the intent in place for getNextStartedActivity
        // below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VolumeScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.valueOf(21), ((SugestaoOperacaoEstoqueView)
                next.getSerializableExtra(SugestaoOperacaoList.SUGESTAO_OBJECT)).getIdSugestaoOperEstoque());
        // A null adapter shows the list was never filled on this path.
        assertNull(((ListView) activity.findViewById(R.id.form_view)).getAdapter());
    }

    @Test
    public void noSuggestionIsToldAndNothingOpens() throws Exception {
        SugestaoOperacaoList activity = open(3);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Stock operation suggestion is required for this transaction.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        // The address is read before stopping, because the failure message is expected to name
        // host and port.
        String address = "127.0.0.1:" + server.getAddress().getPort();
        server.stop(0);
        open(1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().contains(address));
    }

    @Test
    public void backEndsTheSessionAndOpensTheSignIn() {
        SugestaoOperacaoList activity = open(1);
        // Going back is expected to clear the whole session, not only the user name, and to return
        // to sign-in.
        activity.onBackPressed();

        assertNull(UsuarioSession.getInstance().getUserName());
        assertNull(UsuarioSession.getInstance().getCdEmpresaLogada());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
