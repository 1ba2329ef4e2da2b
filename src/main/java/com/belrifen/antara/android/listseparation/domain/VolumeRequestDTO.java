/*
 * Describes a volume for a request: its number and year or its id, its packaging name, depot
 * position, depot and company. The four-argument constructor fills only the volume fields.
 * setIdentificadorVolume instead parses a scanned identifier into either the volume number or the
 * volume id.
 */
package com.belrifen.antara.android.listseparation.domain;

import antara.systemhaus.com.base.exceptions.AndroidException;

import com.belrifen.antara.android.listseparation.R;

public class VolumeRequestDTO {

    private Long nrVolume;
    private Integer nrAno;
    private Integer idVolume;
    private String nmEmbalagem;
    private String cdPosicaoDeposito;
    private String cdDeposito;
    private String dsDeposito;
    private Integer cdEmpresa;
    private Integer idPosicaoDeposito;

    public VolumeRequestDTO() {
    }

    public VolumeRequestDTO(Long nrVolume, Integer nrAno, Integer idVolume, String nmEmbalagem) {
        this.nrVolume = nrVolume;
        this.nrAno = nrAno;
        this.idVolume = idVolume;
        this.nmEmbalagem = nmEmbalagem;
    }

    public Integer getIdVolume() {
        return idVolume;
    }

    public void setIdVolume(Integer idVolume) {
        this.idVolume = idVolume;
    }

    public Long getNrVolume() {
        return nrVolume;
    }

    public void setNrVolume(Long nrVolume) {
        this.nrVolume = nrVolume;
    }

    public Integer getNrAno() {
        return nrAno;
    }

    public void setNrAno(Integer nrAno) {
        this.nrAno = nrAno;
    }

    public Integer getIdPosicaoDeposito() {
        return idPosicaoDeposito;
    }

    public void setIdPosicaoDeposito(Integer idPosicaoDeposito) {
        this.idPosicaoDeposito = idPosicaoDeposito;
    }

    public String getCdPosicaoDeposito() {
        return cdPosicaoDeposito;
    }

    public void setCdPosicaoDeposito(String cdPosicaoDeposito) {
        this.cdPosicaoDeposito = cdPosicaoDeposito;
    }

    public String getCdDeposito() {
        return cdDeposito;
    }

    public void setCdDeposito(String cdDeposito) {
        this.cdDeposito = cdDeposito;
    }

    public String getDsDeposito() {
        return dsDeposito;
    }

    public void setDsDeposito(String dsDeposito) {
        this.dsDeposito = dsDeposito;
    }

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public String getNmEmbalagem() {
        return nmEmbalagem;
    }

    public void setNmEmbalagem(String nmEmbalagem) {
        this.nmEmbalagem = nmEmbalagem;
    }

    /**
     * A TA prefix selects the number path: every "TA" is removed, the rest is trimmed and parsed
     * as a long, so "TA 123" sets nrVolume to 123. Any other text has every "VO" removed and is
     * parsed as an int, so "VO45" sets idVolume to 45. Only one of the two fields is set; the
     * other keeps its earlier value.
     */
    public void setIdentificadorVolume(String identificador) throws AndroidException {

        try {
            if (identificador.startsWith("TA")) {
                setNrVolume(Long.parseLong(identificador.replaceAll("TA", "").trim()));
            } else {
                setIdVolume(Integer.parseInt(identificador.replaceAll("VO", "").trim()));
            }

        } catch (Exception e) {
            // Any failure, including digits that cannot be parsed or a null identifier, is
            // rethrown as an AndroidException carrying the VALOR_INVALIDO string resource.
            throw new AndroidException(R.string.VALOR_INVALIDO);
        }
    }
}
