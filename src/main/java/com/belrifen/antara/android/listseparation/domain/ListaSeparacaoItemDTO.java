/*
 * Serializable record of one scanned volume: its barcode text, a validation result message and a
 * sequence number, all null until set.
 */
package com.belrifen.antara.android.listseparation.domain;

import java.io.Serializable;

public class ListaSeparacaoItemDTO implements Serializable {

    private String txBarcodeVolume;
    private String txValidacaoVolumeResult;
    private Integer sequenciaItem;

    public String getTxValidacaoVolumeResult() {
        return txValidacaoVolumeResult;
    }

    public void setTxValidacaoVolumeResult(String txValidacaoVolumeResult) {
        this.txValidacaoVolumeResult = txValidacaoVolumeResult;
    }

    public String getTxBarcodeVolume() {
        return txBarcodeVolume;
    }

    public void setTxBarcodeVolume(String txBarcodeVolume) {
        this.txBarcodeVolume = txBarcodeVolume;
    }

    public Integer getSequenciaItem() {
        return sequenciaItem;
    }

    public void setSequenciaItem(Integer sequenciaItem) {
        this.sequenciaItem = sequenciaItem;
    }

    /**
     * Returns the raw barcode, so text built from an item shows the barcode alone; the result is
     * null when no barcode was set.
     */
    @Override
    public String toString() {
        return getTxBarcodeVolume();
    }
}
