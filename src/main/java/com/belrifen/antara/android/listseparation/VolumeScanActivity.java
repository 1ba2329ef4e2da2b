package com.belrifen.antara.android.listseparation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.UsuarioSession;

import com.google.gson.Gson;
import com.belrifen.antara.android.listseparation.domain.ItemViewAdapter;
import com.belrifen.antara.android.listseparation.domain.ListaSeparacaoDTO;
import com.belrifen.antara.android.listseparation.domain.ListaSeparacaoItemDTO;
import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueView;
import com.belrifen.antara.android.listseparation.repository.ListaSeparacaoWebService;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * VolumeScanActivity is the activity responsible for scanning volume barcodes and adding them as
 * {@link ListaSeparacaoItemDTO} items to a {@link ListaSeparacaoDTO}, which is then sent to the
 * server.
 * </p>
 * <p>
 * VolumeScanActivity should be started with a {@link SugestaoOperacaoEstoqueView} object in the
 * intent extras.
 * </p>
 *
 */
public class VolumeScanActivity extends ActionBarActivity {

    private EditText editTextVolume;
    /**
     * Current unsent record; null means no record in progress. Stored in preferences after each
     * scan so it survives the activity being closed.
     */
    private ListaSeparacaoDTO listaSeparacaoDTO;
    private SharedPreferences prefs;

    @Override
    protected void initialize() {

        editTextVolume = findViewById(R.id.tfVolume);
        ((TextView)findViewById(R.id.tfUsuarioStamp)).setText(UsuarioSession.getInstance().getUserName());

        final ListView listDataVolume = findViewById(R.id.list_item_view);
        View headerView = View.inflate(this, R.layout.header_list_item_view, null);
        // The header is added before refreshList sets the first adapter; older Android releases
        // reject headers added after setAdapter.
        listDataVolume.addHeaderView(headerView, null, false);

        // Preferences are private to this activity; loading comes before refreshList so a restored
        // record is shown at once.
        prefs = getPreferences(Context.MODE_PRIVATE);
        loadPreferences();
        assignListeners();
        refreshList();
    }

    /**
     * Adds our TextWatcher to the editTextVolume object, so scanned barcodes are added to the
     * {@code listaSeparacaoDTO} object.
     */
    private void assignListeners(){
        editTextVolume.addTextChangedListener(getVolumeTextWatcher());
    }

    /**
     * This method is called when the User clicks the save button. It will first make sure there is
     * a {@code listaSeparacaoDTO} in the activity, and, if so, it will ask for confirmation and call
     * {@link VolumeScanActivity#actionSend()}, which will try to save the record.
     *
     * @param v
     */
    public void actionSend(View v){
        // Without a record the click does nothing. The dialog cannot be dismissed without choosing
        // Yes or No.
        if (listaSeparacaoDTO != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VolumeScanActivity.this);
            builder.setTitle(R.string.SALVAR);
            builder
                    .setMessage(R.string.VOCE_TEM_CERTEZA_QUE_DESEJA_FINALIZAR_ESTE_REGISTRO)
                    .setCancelable(false)
                    .setPositiveButton(R.string.SIM, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            actionSend();
                        }
                    })
                    .setNegativeButton(R.string.NAO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    public void actionSend(){
        // Sends only when at least one volume was scanned.
        if (listaSeparacaoDTO != null && listaSeparacaoDTO.getListasSeparacoesItens().size() > 0){
            getRequestManager()
                    .lazyCall(ServiceFactory.get(BaseUrlProvider.get(this)).create(ListaSeparacaoWebService.class).save(listaSeparacaoDTO))
                    .onResponse(new LazyCall.Consumer<RequestResult<ListaSeparacaoDTO>>(){
                        @Override
                        public void accept(RequestResult<ListaSeparacaoDTO> resp) {
                            ListaSeparacaoDTO listaRetornada = resp.getResult();
                            if (!listaRetornada.hasErrors()){
                                // Success drops the record and its stored copy.
                                clearForm();
                                Toast.makeText(VolumeScanActivity.this, R.string.REGISTRO_SALVO_COM_SUCESSO, Toast.LENGTH_LONG).show();
                            } else {
                                // On errors the server's copy replaces the local record and is
                                // shown, so the user sees what it returned.
                                listaSeparacaoDTO = listaRetornada;
                                refreshList();
                                Toast.makeText(VolumeScanActivity.this, R.string.DADOS_INCONSISTENTES_FAVOR_VERIFICAR, Toast.LENGTH_LONG).show();
                            }
                        }
                    })
                    .onError(new LazyCall.Consumer<String>(){
                        @Override
                        public void accept(String error) {
                            processNotification(error);
                        }
                    }).execute();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_volume_scan;
    }

    /**
     * <p>
     * This method defines the TextWatcher that listens to input on the Volume scanning field.
     * </p>
     * <p>
     *     When the last typed character is a line break or a comma (','), it is removed and the
     *     remaining text is sent to the {@link VolumeScanActivity#createItem(String)} method,
     *     which itself will handle adding the {@link ListaSeparacaoItemDTO} objects to their
     *     corresponding list.
     * </p>
     *
     * @return TextWatcher object that sends the scanned barcode to the createItem method
     */
    private TextWatcher getVolumeTextWatcher(){
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // createItem clears the field, which re-enters this watcher with empty text; this
                // check skips it.
                if (s.length() != 0) {
                    char lastChar = s.charAt(s.length()-1);

                    // A newline or comma ends one barcode, so a scanner that appends either
                    // submits each read.
                    if (lastChar == '\n' || lastChar == ',' ) {
                        String text = s.subSequence(0, s.length()-1).toString();
                        // setText re-enters this watcher; the stripped text no longer ends in the
                        // separator that triggered it.
                        editTextVolume.setText(text);
                        createItem(text);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        };
    }

    /**
     * <p>
     * This method is responsible for refreshing the list of items that were already added to the
     * {@code listaSeparacaoDTO} object
     * </p>
     *
     */
    public void refreshList(){
        List<ListaSeparacaoItemDTO> listaSeparacaoItemDTOS;

        if (listaSeparacaoDTO != null) {
            listaSeparacaoItemDTOS = listaSeparacaoDTO.getListasSeparacoesItens();
        } else {
            listaSeparacaoItemDTOS = new ArrayList<>();
        }

        // Numbers items in list order on every refresh, so sequences stay contiguous after loading
        // or a server reply.
        renumeraSequenciaItens(listaSeparacaoItemDTOS);

        // A new adapter is set on each refresh; with no record an empty list is shown.
        ItemViewAdapter adapter = new ItemViewAdapter(this, listaSeparacaoItemDTOS, getBaseContext());
        final ListView listDataListaSeparacao = findViewById(R.id.list_item_view);
        listDataListaSeparacao.setAdapter(adapter);

    }

    /**
     * <p>
     * This method is used to set the correct numbering for the sequences of items already present
     * on the list of {@code listaSeparacaoDTO}, starting at 1.
     * </p>
     *
     * @param listaSeparacaoItemDTOS
     */
    private void renumeraSequenciaItens(List<ListaSeparacaoItemDTO> listaSeparacaoItemDTOS) {
        // Example: three items get sequences 1, 2 and 3, whatever they held before.
        Integer sequencia = 1;
        for (ListaSeparacaoItemDTO itemDTO : listaSeparacaoItemDTOS){
            itemDTO.setSequenciaItem(sequencia++);
        }
    }

    /**
     * <p>
     * Responsible for creating the {@link ListaSeparacaoItemDTO} objects and adding them to
     * {@code listaSeparacaoDTO}, which is created first if needed.
     * </p>
     *
     * @param txBarcodeVolume barcode string read from the field.
     */
    private void createItem(String txBarcodeVolume){
        try {
            // se ainda não existe uma ListaSeparacao criada para estes parâmetros
            if (listaSeparacaoDTO == null) {
                // Header fields come from the session and the intent extra, and are set only when
                // the first barcode starts a record.
                this.listaSeparacaoDTO = new ListaSeparacaoDTO();
                listaSeparacaoDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());
                listaSeparacaoDTO.setCdPessoaFuncionario(UsuarioSession.getInstance().getCdPessoa());
                listaSeparacaoDTO.setUsuarioStamp(UsuarioSession.getInstance().getUserName());
                SugestaoOperacaoEstoqueView sugestaoOperacaoEstoqueView = (SugestaoOperacaoEstoqueView)getIntent().getSerializableExtra(SugestaoOperacaoList.SUGESTAO_OBJECT);
                listaSeparacaoDTO.setIdSugestaoOperacaoEstoque(sugestaoOperacaoEstoqueView.getIdSugestaoOperEstoque());
            }

            ListaSeparacaoItemDTO listaSeparacaoItemDTO = new ListaSeparacaoItemDTO();
            listaSeparacaoItemDTO.setTxBarcodeVolume(txBarcodeVolume);
            listaSeparacaoDTO.addListaSeparacaoItem(listaSeparacaoItemDTO);

        } catch (Exception e){
            // Any failure while building the item is shown as a toast; the field is still cleared
            // and the state still saved below.
            Toast.makeText(VolumeScanActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        editTextVolume.setText(null);
        refreshList();
        // Saved after every scan so an unsent record is restored on the next start with the same
        // key.
        updatePreferences(listaSeparacaoDTO);
    }

    /**
     * <p>
     * This method is used to clear the current record from the interface.
     * </p>
     *
     * @param v
     */
    public void actionClear(View v){
        // Nothing to cancel without a record; confirming clears the record and its stored copy.
        if (listaSeparacaoDTO != null){

            AlertDialog.Builder builder = new AlertDialog.Builder(VolumeScanActivity.this);
            builder.setTitle(R.string.CANCELAR);
            builder
                    .setMessage(R.string.VOCE_TEM_CERTEZA_QUE_DESEJA_CANCELAR_ESTE_REGISTRO)
                    .setCancelable(false)
                    .setPositiveButton(R.string.SIM, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            clearForm();
                        }
                    })
                    .setNegativeButton(R.string.NAO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * <p>
     * This method gets the current listaSeparacaoDTO and saves it into the user preferences. The
     * preferences will be loaded into the activity when the activity is started again.
     * </p>
     *
     * @param listaSeparacao
     */
    private void updatePreferences(ListaSeparacaoDTO listaSeparacao){
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        // A null record serialises to the JSON of null, which loads back as null.
        String json = gson.toJson(listaSeparacao);

        editor.putString(getPreferencesKey(), json);
        // commit writes synchronously, so the stored record matches memory before the next scan is
        // handled.
        editor.commit();
    }

    /**
     * <p>
     * This method loads an unfinished ListaSeparacaoDTO record from the preferences and sets it to
     * listaSeparacaoDTO.
     * </p>
     *
     */
    private void loadPreferences(){
        Gson gson = new Gson();
        String json = prefs.getString(getPreferencesKey(), "");
        // With no stored entry, or a cleared one, listaSeparacaoDTO stays null, meaning no record
        // in progress.
        listaSeparacaoDTO = gson.fromJson(json, ListaSeparacaoDTO.class);
    }

    /**
     * <p>
     * Returns the preferences key for the current sugestao operacao estoque.
     * </p>
     *
     * @return String representing the preferences key
     */
    public String getPreferencesKey(){
        // Reads the same extra that SugestaoOperacaoList.startNextActivity puts in.
        SugestaoOperacaoEstoqueView sugestaoOperacaoEstoqueView = (SugestaoOperacaoEstoqueView)getIntent().getSerializableExtra(SugestaoOperacaoList.SUGESTAO_OBJECT);
        // One entry per company, person and suggestion; for example company 1, person 42,
        // suggestion 7 gives "1.42.7".
        return UsuarioSession.getInstance().getCdEmpresaLogada() + "." + UsuarioSession.getInstance().getCdPessoa() + "." + sugestaoOperacaoEstoqueView.getIdSugestaoOperEstoque();
    }

    /**
     * <p>
     * This method removes the saved (or current if still unsaved) ListaSeparacaoDTO record from
     * the preferences by storing null under the key {@link #getPreferencesKey()}.
     * </p>
     *
     */
    public void clearForm(){
        // The record is nulled first so refreshList shows an empty list and the stored entry is
        // cleared as well.
        this.listaSeparacaoDTO = null;
        updatePreferences(null);
        refreshList();
    }

}
