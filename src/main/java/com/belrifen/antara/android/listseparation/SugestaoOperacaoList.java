/*
 * Fetches stock operation suggestions for the logged-in company and current program. If exactly
 * one comes back, it opens the volume scan screen at once; if several come back, it lists them
 * under a header so the user can pick one. getSugestaoDTO builds the request filter, the response
 * consumer chooses between the empty, single and multiple cases, and startNextActivity passes the
 * chosen suggestion on as an intent extra. Pressing back logs the user out and returns to
 * MainActivity.
 */
package com.belrifen.antara.android.listseparation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.ProgramaUtil;
import antara.systemhaus.com.base.util.UsuarioSession;

import com.belrifen.antara.android.listseparation.domain.DefaultRequestFilter;
import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueList;
import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueView;
import com.belrifen.antara.android.listseparation.repository.SugestaoOperacaoEstoqueWebService;

public class SugestaoOperacaoList extends ActionBarActivity {

    /**
     * Extra key shared with VolumeScanActivity, which reads the suggestion back with
     * getSerializableExtra and builds its preferences key from it, so both screens depend on this
     * value.
     */
    public final static String SUGESTAO_OBJECT = "SUGESTAO_OBJECT";

    @Override
    protected void initialize() {
        ListView formView = findViewById(R.id.form_view);
        // The request runs through the request manager's lazy call, and the click listener further
        // down is attached right after execute, before any result has arrived.
        getRequestManager()
                .lazyCall(ServiceFactory.get(BaseUrlProvider.get(this)).create(SugestaoOperacaoEstoqueWebService.class).list(getSugestaoDTO()))
                .onResponse(new LazyCall.Consumer<RequestResult<SugestaoOperacaoEstoqueList>>(){
                    @Override
                    public void accept(RequestResult<SugestaoOperacaoEstoqueList> result) {
                        SugestaoOperacaoEstoqueList sugestoes = result.getResult();
                        // An empty result only shows a toast and never sets an adapter, so the
                        // list stays blank with nothing to pick.
                        if (sugestoes.getSugestoesList().isEmpty()){
                            Toast.makeText(SugestaoOperacaoList.this, "Stock operation suggestion is required for this transaction.", Toast.LENGTH_SHORT).show();
                        } else {
                            // With a single suggestion there is no choice to make, so the scan
                            // screen starts directly and the list is never filled.
                            if (sugestoes.getSugestoesList().size() == 1) {
                                startNextActivity(sugestoes.getSugestoesList().get(0));
                            } else {
                                final ListView listDataSugestao = findViewById(R.id.form_view);
                                View headerView = View.inflate(SugestaoOperacaoList.this, R.layout.header_sugestao_operacao_estoque, null);
                                // The header is added as not selectable, so it takes list position
                                // 0 and cannot be clicked, while real items start at position 1.
                                listDataSugestao.addHeaderView(headerView, null, false);

                                ArrayAdapter<SugestaoOperacaoEstoqueView> adapter = new ArrayAdapter<>(SugestaoOperacaoList.this, android.R.layout.simple_list_item_1, android.R.id.text1, sugestoes.getSugestoesList());
                                listDataSugestao.setAdapter(adapter);
                            }
                        }
                    }
                })
                .onError(new LazyCall.Consumer<String>(){
                    @Override
                    public void accept(String error) {
                        processNotification(error);
                    }
                }).execute();

        formView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // The position counts the header, so the item is looked up through the list view,
                // which skips the header, rather than by indexing the suggestion list directly.
                SugestaoOperacaoEstoqueView linhaDeDados = (SugestaoOperacaoEstoqueView) l.getItemAtPosition(position);
                startNextActivity(linhaDeDados);
            }
        });

    }

    /**
     * Request filter holding the program code from ProgramaUtil and the company of the current
     * user session.
     */
    public DefaultRequestFilter getSugestaoDTO() {

        DefaultRequestFilter sugestaoDTO = new DefaultRequestFilter();
        sugestaoDTO.setCdPrograma(ProgramaUtil.CDPROGRAMA);
        sugestaoDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());

        return sugestaoDTO;
    }

    public void startNextActivity(SugestaoOperacaoEstoqueView sugestao){
        Intent intent = new Intent(SugestaoOperacaoList.this, VolumeScanActivity.class);
        intent.putExtra(SUGESTAO_OBJECT, sugestao);
        startActivity(intent);
    }

    @Override
    public void onBackPressed(){
        // Back does not return to a previous screen; it ends the session instead.
        logoff();
    }

    private void logoff(){
        Intent intent = new Intent(SugestaoOperacaoList.this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity, so this list is not left in
        // the back stack after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        UsuarioSession.getInstance().logOut();
        startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sugestao_operacao_list;
    }
}
