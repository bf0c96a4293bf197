/*
 * Retrofit service with a single SOAP call, which posts a RequestEnvelope to the gateway web
 * service path and emits the parsed ResponseEnvelope through an RxJava Observable.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.RequestEnvelope;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.ResponseEnvelope;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface LeumiCardSoapInterface {

    /**
     * The two Content-Type literals join into text/xml;charset=UTF-8, and the relative path
     * resolves against the Retrofit base URL.
     */
    @Headers({"SOAPAction: http://tempuri.org/PdaFromGateWay", "Content-Type: text/xml;" +
            "charset=UTF-8", "Cache-Control: No-Transform"})
    @POST("TouchPoints/IntegrationWsMobile/PdaGatewayWs.asmx")
    Observable<ResponseEnvelope> pdaGatewayWs(@Body RequestEnvelope envelope);
}
