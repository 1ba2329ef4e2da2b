/*
 * Signs the user in and opens SugestaoOperacaoList. A click on btnEntrar runs logIn, which reads
 * the three text fields and parses both codes before it touches anything. Only then does it write
 * user name, company code and person code into the UsuarioSession singleton, which later screens
 * read. A code that is not a whole number shows a toast and leaves the session as it was.
 */
package com.belrifen.antara.android.listseparation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.util.UsuarioSession;

/**
 * The start: signs the user in with user name, company code and person code and opens
 * SugestaoOperacaoList.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void initialize() {
        findViewById(R.id.btnEntrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    /**
     * Both parses come before the session write, so a bad value in either field stores nothing.
     * The user name is not checked and may be empty. For example, " 42 " is trimmed to 42, while
     * "", "4x" or "99999999999" (above the int range) throw NumberFormatException.
     */
    private void logIn() {
        Integer cdEmpresa;
        Integer cdPessoa;
        try {
            cdEmpresa = Integer.valueOf(textOf(R.id.tfCdEmpresa));
            cdPessoa = Integer.valueOf(textOf(R.id.tfCdPessoa));
        } catch (NumberFormatException e) {
            // The user stays on this screen to correct the codes.
            Toast.makeText(this, R.string.VALOR_INVALIDO, Toast.LENGTH_LONG).show();
            return;
        }
        UsuarioSession.getInstance().logIn(textOf(R.id.tfUserName), cdEmpresa, cdPessoa);
        startActivity(new Intent(this, SugestaoOperacaoList.class));
    }

    /**
     * Trims surrounding spaces before parsing; the cast assumes the id names an EditText in the
     * current layout.
     */
    private String textOf(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }
}
