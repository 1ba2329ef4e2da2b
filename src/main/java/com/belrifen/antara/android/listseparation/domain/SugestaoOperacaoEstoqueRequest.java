/*
 * Exposes the company code and program code a suggestion request carries.
 */
package com.belrifen.antara.android.listseparation.domain;

public interface SugestaoOperacaoEstoqueRequest {

    Integer getCdEmpresa();

    String getCdPrograma();

}
