/*
 * Robolectric tests of the volume scan screen. Each test opens it with a suggestion in the intent
 * and types barcodes into tfVolume. A newline or comma ends a barcode and adds a numbered row. The
 * unsent record is kept in the activity's preferences under a key built from company, person and
 * suggestion. Salvar and Cancelar ask for confirmation, and a save goes to ListaSeparacaoServer,
 * which marks each barcode as belonging to the suggestion or not.
 */
package com.belrifen.antara.android.listseparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrifen.antara.android.listseparation.domain.ListaSeparacaoDTO;
import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VolumeScanActivityTest extends ServerTestSupport {

    /**
     * The suggestion carries only its id. Company 1, person 42 and "maria" come from the session
     * that ServerTestSupport signs in.
     */
    private VolumeScanActivity open(int idSugestao) {
        SugestaoOperacaoEstoqueView sugestao = new SugestaoOperacaoEstoqueView();
        sugestao.setIdSugestaoOperEstoque(idSugestao);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VolumeScanActivity.class)
                .putExtra(SugestaoOperacaoList.SUGESTAO_OBJECT, sugestao);
        return Robolectric.buildActivity(VolumeScanActivity.class, intent).setup().get();
    }

    /**
     * append goes through the field's editable text as typing would, so the activity sees the
     * terminator at the end of the text.
     */
    private static void scan(VolumeScanActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.tfVolume)).append(text);
    }

    /**
     * The adapter count includes header views; subtracting them leaves only scanned items.
     */
    private static int rows(VolumeScanActivity activity) {
        ListView list = activity.findViewById(R.id.list_item_view);
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Row i (from 0) as the list shows it. */
    private static View row(VolumeScanActivity activity, int i) {
        ListView list = activity.findViewById(R.id.list_item_view);
        // Shifting by the header count makes i = 0 the first scanned item.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String stored(VolumeScanActivity activity) {
        // An empty string means nothing was ever stored under this key.
        return activity.getPreferences(Context.MODE_PRIVATE).getString(activity.getPreferencesKey(), "");
    }

    /** Clicks a button of the screen and answers its confirm dialog with Sim. */
    private static void confirm(VolumeScanActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Only the newest dialog is taken, so a click that opens none would make this null.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted to the main looper before the test checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aNewlineOrACommaEndsABarcodeAndTheFirstStartsTheRecord() {
        VolumeScanActivity activity = open(11);
        scan(activity, "VO1001\n");
        scan(activity, "VO1002,");

        assertEquals("maria", ((TextView) activity.findViewById(R.id.tfUsuarioStamp)).getText().toString());
        // The field is emptied after each barcode, and the terminator is not kept in the row.
        assertEquals("", ((EditText) activity.findViewById(R.id.tfVolume)).getText().toString());
        assertEquals(2, rows(activity));
        assertEquals("1", text(row(activity, 0), R.id.tfTxSequencia));
        assertEquals("VO1001", text(row(activity, 0), R.id.tfBarcodeVolume));
        assertEquals("2", text(row(activity, 1), R.id.tfTxSequencia));
        assertEquals("VO1002", text(row(activity, 1), R.id.tfBarcodeVolume));

        ListaSeparacaoDTO record = new Gson().fromJson(stored(activity), ListaSeparacaoDTO.class);
        // Company 1, person 42 and suggestion 11 joined by dots give "1.42.11".
        assertEquals("1.42.11", activity.getPreferencesKey());
        assertEquals(Integer.valueOf(1), record.getCdEmpresa());
        assertEquals(Integer.valueOf(42), record.getCdPessoaFuncionario());
        assertEquals("maria", record.getUsuarioStamp());
        assertEquals(Integer.valueOf(11), record.getIdSugestaoOperacaoEstoque());
    }

    @Test
    public void removingAnItemRenumbersTheRest() {
        VolumeScanActivity activity = open(11);
        scan(activity, "VO1001\n");
        scan(activity, "VO1002\n");
        scan(activity, "VO1003\n");
        // Removing VO1001 from the three rows leaves VO1002 as number 1 and VO1003 as number 2.
        row(activity, 0).findViewById(R.id.btnExcluir).performClick();

        assertEquals(2, rows(activity));
        assertEquals("1", text(row(activity, 0), R.id.tfTxSequencia));
        assertEquals("VO1002", text(row(activity, 0), R.id.tfBarcodeVolume));
        assertEquals("2", text(row(activity, 1), R.id.tfTxSequencia));
        assertEquals("VO1003", text(row(activity, 1), R.id.tfBarcodeVolume));
    }

    @Test
    public void anUnsentRecordComesBackForTheSameKeyOnly() {
        scan(open(11), "VO1001\n");

        // A new instance of the same activity reads the same preferences, so the first activity's
        // record comes back under key 1.42.11.
        VolumeScanActivity again = open(11);
        assertEquals(1, rows(again));
        assertEquals("VO1001", text(row(again, 0), R.id.tfBarcodeVolume));
        // Suggestion 12 gives key 1.42.12, where nothing was stored.
        assertEquals(0, rows(open(12)));
    }

    @Test
    public void withoutARecordSalvarAndCancelarAskNothing() {
        VolumeScanActivity activity = open(11);
        activity.findViewById(R.id.btnSalvar).performClick();
        activity.findViewById(R.id.btnCancelar).performClick();

        // No dialog opens, which shows both buttons check for an empty record first.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void cancelarClearsTheListAndItsStoredCopy() {
        VolumeScanActivity activity = open(11);
        scan(activity, "VO1001\n");
        confirm(activity, R.id.btnCancelar);

        assertEquals(0, rows(activity));
        // The stored value is the text "null", which is Gson's JSON for a null object, not an
        // empty string.
        assertEquals("null", stored(activity));
        assertEquals(0, rows(open(11)));
    }

    @Test
    public void salvarSavesARecordOfKnownVolumes() throws Exception {
        VolumeScanActivity activity = open(11);
        scan(activity, "VO1001\n");
        // A VO code and a TA code, both expected to be volumes of suggestion 11 in the server's
        // data.
        scan(activity, "TA20260001\n");
        confirm(activity, R.id.btnSalvar);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(string(R.string.REGISTRO_SALVO_COM_SUCESSO), ShadowToast.getTextOfLatestToast());
        // After a successful save, both the list and the stored copy are cleared.
        assertEquals(0, rows(activity));
        assertEquals("null", stored(activity));
    }

    @Test
    public void salvarShowsEachItemsResultWhenAVolumeIsUnknown() throws Exception {
        VolumeScanActivity activity = open(11);
        scan(activity, "VO1001\n");
        // VO9999 is not among suggestion 11's volumes, so the server sets a validation message on
        // that item only.
        scan(activity, "VO9999\n");
        confirm(activity, R.id.btnSalvar);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(string(R.string.DADOS_INCONSISTENTES_FAVOR_VERIFICAR), ShadowToast.getTextOfLatestToast());
        // The rows stay on failure so the user can see which item was refused.
        assertEquals(2, rows(activity));
        assertEquals("", text(row(activity, 0), R.id.tfVolumeResult));
        assertEquals("VO9999", text(row(activity, 1), R.id.tfBarcodeVolume));
        assertTrue(text(row(activity, 1), R.id.tfVolumeResult).length() > 0);
    }

    @Test
    public void salvarShowsTheFailureWhenTheServerIsDown() throws Exception {
        VolumeScanActivity activity = open(11);
        scan(activity, "VO1001\n");
        String address = "127.0.0.1:" + server.getAddress().getPort();
        server.stop(0);
        confirm(activity, R.id.btnSalvar);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().contains(address));
        // A failed request keeps the scanned row for a later attempt.
        assertEquals(1, rows(activity));
    }
}
