/*
 * Serializable view of one stock-operation suggestion: origin and destination location names plus
 * the destination chemical batch's id, number, year and supplier lot. toString puts the two
 * location names on separate lines. toFormattedChemicalBatchDestino builds a batch label from the
 * number, the year and an optional lot.
 */
package com.belrifen.antara.android.listseparation.domain;

import java.io.Serializable;

public class SugestaoOperacaoEstoqueView implements Serializable {

    private Integer idSugestaoOperEstoque;
    private String nmLocalizacaoEstoqueOrigem;
    private String nmLocalizacaoEstoqueDestino;
    private Long idChemicalBatchDestino;
    private Long nrChemicalBatchDestino;
    private Integer nrAnoDestino;
    private String nrLoteFornecedorDestino;

    public Integer getIdSugestaoOperEstoque() {
        return idSugestaoOperEstoque;
    }

    public void setIdSugestaoOperEstoque(Integer idSugestaoOperEstoque) {
        this.idSugestaoOperEstoque = idSugestaoOperEstoque;
    }

    public String getNmLocalizacaoEstoqueOrigem() {
        return nmLocalizacaoEstoqueOrigem;
    }

    public void setNmLocalizacaoEstoqueOrigem(String nmLocalizacaoEstoqueOrigem) {
        this.nmLocalizacaoEstoqueOrigem = nmLocalizacaoEstoqueOrigem;
    }

    public String getNmLocalizacaoEstoqueDestino() {
        return nmLocalizacaoEstoqueDestino;
    }

    public void setNmLocalizacaoEstoqueDestino(String nmLocalizacaoEstoqueDestino) {
        this.nmLocalizacaoEstoqueDestino = nmLocalizacaoEstoqueDestino;
    }

    public Long getIdChemicalBatchDestino() {
        return idChemicalBatchDestino;
    }

    public void setIdChemicalBatchDestino(Long idChemicalBatchDestino) {
        this.idChemicalBatchDestino = idChemicalBatchDestino;
    }

    public Long getNrChemicalBatchDestino() {
        return nrChemicalBatchDestino;
    }

    public void setNrChemicalBatchDestino(Long nrChemicalBatchDestino) {
        this.nrChemicalBatchDestino = nrChemicalBatchDestino;
    }

    public Integer getNrAnoDestino() {
        return nrAnoDestino;
    }

    public void setNrAnoDestino(Integer nrAnoDestino) {
        this.nrAnoDestino = nrAnoDestino;
    }

    public String getNrLoteFornecedorDestino() {
        return nrLoteFornecedorDestino;
    }

    public void setNrLoteFornecedorDestino(String nrLoteFornecedorDestino) {
        this.nrLoteFornecedorDestino = nrLoteFornecedorDestino;
    }

    @Override
    public String toString() {
        // A null location name appears as the text "null" in the two-line result.
        return this.getNmLocalizacaoEstoqueOrigem() + "\n" +
               this.getNmLocalizacaoEstoqueDestino();
    }

    /**
     * Returns null when there is no batch number; otherwise the supplier lot chooses the pattern.
     * Batch 15, year 7 and lot L1 give "15/7-L1"; the same batch and year with a null lot give
     * "15/7".
     */
    public String toFormattedChemicalBatchDestino(){
        if(this.getNrChemicalBatchDestino()!=null){
            // The lot is always passed as a third argument; String.format ignores it under the
            // two-slot pattern, and a null year prints as "null".
            return String.format((this.getNrLoteFornecedorDestino()==null?"%s/%s":"%s/%s-%s"),this.getNrChemicalBatchDestino(),this.getNrAnoDestino(),this.getNrLoteFornecedorDestino());
        }
        else{
            return null;
        }
    }
}
