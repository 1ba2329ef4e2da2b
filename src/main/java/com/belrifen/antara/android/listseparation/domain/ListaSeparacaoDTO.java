/*
 * Serializable carrier for one separation list: company, employee, stock-operation suggestion id
 * and user stamp, plus the scanned items. Items are gathered one at a time through
 * addListaSeparacaoItem or replaced together by the setter, and hasErrors scans them for any
 * validation message.
 */
package com.belrifen.antara.android.listseparation.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListaSeparacaoDTO implements Serializable {

	private Integer cdPessoaFuncionario;
	private Integer cdEmpresa;
	private Integer idSugestaoOperacaoEstoque;
    /**
     * Starts as an empty list so addListaSeparacaoItem works without a prior setter call; the
     * setter may later swap in the caller's list, or null.
     */
    private List<ListaSeparacaoItemDTO> listasSeparacoesItens = new ArrayList<>();
	private String usuarioStamp;

	public Integer getCdPessoaFuncionario() {
		return cdPessoaFuncionario;
	}

	public void setCdPessoaFuncionario(Integer cdPessoaFuncionario) {
		this.cdPessoaFuncionario = cdPessoaFuncionario;
	}

	public Integer getCdEmpresa() {
		return cdEmpresa;
	}

	public void setCdEmpresa(Integer cdEmpresa) {
		this.cdEmpresa = cdEmpresa;
	}

	public List<ListaSeparacaoItemDTO> getListasSeparacoesItens() {
		return listasSeparacoesItens;
	}

	public void setListasSeparacoesItens(List<ListaSeparacaoItemDTO> listasSeparacoesItens) {
		this.listasSeparacoesItens = listasSeparacoesItens;
	}

	public void addListaSeparacaoItem(ListaSeparacaoItemDTO listaSeparacaoItemDTO){
		this.listasSeparacoesItens.add(listaSeparacaoItemDTO);
	}

	public String getUsuarioStamp() {
		return usuarioStamp;
	}

	public void setUsuarioStamp(String usuarioStamp) {
		this.usuarioStamp = usuarioStamp;
	}

	/**
	 * Returns true at the first item whose validation result is non-null, even an empty string; an
	 * empty item list yields false.
	 */
	public boolean hasErrors(){

	    for (ListaSeparacaoItemDTO item: getListasSeparacoesItens()) {
	        if(item.getTxValidacaoVolumeResult()!=null){
	            return true;
            }
        }

	    return false;

    }

	public Integer getIdSugestaoOperacaoEstoque() {
		return idSugestaoOperacaoEstoque;
	}

	public void setIdSugestaoOperacaoEstoque(Integer idSugestaoOperacaoEstoque) {
		this.idSugestaoOperacaoEstoque = idSugestaoOperacaoEstoque;
	}
}
