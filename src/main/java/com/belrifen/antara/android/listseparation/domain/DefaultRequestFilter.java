/*
 * Mutable holder for a company code, a program code and a user stamp, created with the no-argument
 * constructor and filled through setters; each field stays null until it is set.
 */
package com.belrifen.antara.android.listseparation.domain;

public class DefaultRequestFilter {

	private Integer cdEmpresa;
	private String cdPrograma;
	private String usuarioStamp;

	public DefaultRequestFilter() {
	}

	public Integer getCdEmpresa() {
		return cdEmpresa;
	}

	public String getCdPrograma() {
		return cdPrograma;
	}

	public String getUsuarioStamp() {
		return usuarioStamp;
	}

	public void setCdEmpresa(Integer cdEmpresa) {
		this.cdEmpresa = cdEmpresa;
	}

	public void setCdPrograma(String cdPrograma) {
		this.cdPrograma = cdPrograma;
	}

	public void setUsuarioStamp(String usuarioStamp) {
		this.usuarioStamp = usuarioStamp;
	}

}
