/*
 * Retrofit interface that posts a DefaultRequestFilter as the body and receives a
 * SugestaoOperacaoEstoqueList wrapped in RequestResult.
 */
package com.belrifen.antara.android.listseparation.repository;

import antara.systemhaus.com.base.request.retrofit.RequestResult;

import com.belrifen.antara.android.listseparation.domain.DefaultRequestFilter;
import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SugestaoOperacaoEstoqueWebService {

    /**
     * No request is sent until the returned Call is executed or enqueued.
     */
    @POST("sugestaoOperacaoEstoque/list")
    Call<RequestResult<SugestaoOperacaoEstoqueList>> list(@Body DefaultRequestFilter filter);

}
