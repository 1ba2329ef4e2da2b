/*
 * Plain JUnit tests, without Robolectric, of two domain classes. One checks how a volume barcode's
 * prefix decides which number it sets. The other checks how a suggestion is described by its
 * places and chemical batch.
 */
package com.belrifen.antara.android.listseparation.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import antara.systemhaus.com.base.exceptions.AndroidException;

import com.belrifen.antara.android.listseparation.R;

import org.junit.Test;

public class DomainTest {

    @Test
    public void aVolumeIdentifierSetsTheNumberOrTheId() throws Exception {
        // "TA" followed by digits sets the long nrVolume (1024 here) and leaves idVolume null.
        // "VO" followed by digits sets the integer idVolume instead.
        VolumeRequestDTO ta = new VolumeRequestDTO();
        ta.setIdentificadorVolume("TA1024");
        assertEquals(Long.valueOf(1024), ta.getNrVolume());
        assertNull(ta.getIdVolume());

        VolumeRequestDTO vo = new VolumeRequestDTO();
        vo.setIdentificadorVolume("VO55");
        assertEquals(Integer.valueOf(55), vo.getIdVolume());
        assertNull(vo.getNrVolume());

        // A TA prefix followed by a non-number, and a null identifier, are both expected to raise
        // AndroidException with VALOR_INVALIDO.
        for (String bad : new String[] {"TAX1", null}) {
            try {
                new VolumeRequestDTO().setIdentificadorVolume(bad);
                // Reached only if no exception was thrown; the bad value becomes the failure
                // message.
                fail(bad);
            } catch (AndroidException e) {
                assertEquals(R.string.VALOR_INVALIDO, e.getMessageId());
            }
        }
    }

    @Test
    public void aSuggestionIsDescribedByItsPlacesAndBatch() {
        SugestaoOperacaoEstoqueView sugestao = new SugestaoOperacaoEstoqueView();
        sugestao.setNmLocalizacaoEstoqueOrigem("A1");
        sugestao.setNmLocalizacaoEstoqueDestino("E1");
        assertEquals("A1\nE1", sugestao.toString());
        // Without a batch number the formatted batch is null, not an empty string.
        assertNull(sugestao.toFormattedChemicalBatchDestino());

        sugestao.setNrChemicalBatchDestino(15L);
        sugestao.setNrAnoDestino(7);
        // Batch 15 and year 7 give "15/7". A supplier lot, once set, follows after a dash.
        assertEquals("15/7", sugestao.toFormattedChemicalBatchDestino());
        sugestao.setNrLoteFornecedorDestino("L9");
        assertEquals("15/7-L9", sugestao.toFormattedChemicalBatchDestino());
    }
}
