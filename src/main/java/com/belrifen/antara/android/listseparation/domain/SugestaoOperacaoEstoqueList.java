/*
 * Wraps a list of stock-operation suggestion views; the list starts empty, and the setter replaces
 * it outright, possibly with null.
 */
package com.belrifen.antara.android.listseparation.domain;

import java.util.ArrayList;
import java.util.List;

public class SugestaoOperacaoEstoqueList {

    private List<SugestaoOperacaoEstoqueView> sugestoesList = new ArrayList<>();

    public List<SugestaoOperacaoEstoqueView> getSugestoesList() {
        return sugestoesList;
    }

    public void setSugestoesList(List<SugestaoOperacaoEstoqueView> sugestoesList) {
        this.sugestoesList = sugestoesList;
    }
}
