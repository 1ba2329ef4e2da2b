/*
 * Retrofit interface with one POST that sends a ListaSeparacaoDTO body and expects a
 * ListaSeparacaoDTO back inside RequestResult.
 */
package com.belrifen.antara.android.listseparation.repository;

import antara.systemhaus.com.base.request.retrofit.RequestResult;

import com.belrifen.antara.android.listseparation.domain.ListaSeparacaoDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ListaSeparacaoWebService {

    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("listaSeparacao/save")
    Call<RequestResult<ListaSeparacaoDTO>> save(@Body ListaSeparacaoDTO dto);

}
