/*
 * Sends a GraphQL query for one country's most recent counts over Apollo, backed by an OkHttp
 * client. Each instance builds its own OkHttp and Apollo clients when it is constructed.
 * getResultsForInputJsonQuery returns immediately, and the outcome is reported through one of the
 * two callbacks, which print to standard output.
 */
package com.gartetix.statsinfo.utils;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import common.CountryRecentCountQuery;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;

public class ApolloClientOperation {

    /**
     * Only the connect timeout is set. Read and write timeouts keep OkHttp's defaults.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(20000/* 20 sec */, TimeUnit.MILLISECONDS)
            .build();
    ApolloClient apolloClient = ApolloClient.builder()
            .serverUrl(Constants.GRAPHQL_URL)
            .okHttpClient(okHttpClient)
            .build();

    public void getResultsForInputJsonQuery(String country) {
        // enqueue runs the call asynchronously, so the caller gets no result back from this
        // method.
        apolloClient.query(CountryRecentCountQuery.builder().country(country).build())
                .enqueue(new ApolloCall.Callback<CountryRecentCountQuery.Data>() {
                    @Override
                    public void onResponse(@Nonnull Response<CountryRecentCountQuery.Data> response) {
                        System.out.println("========> " + response.data());
                        try {
                            CountryRecentCountQuery.Country countryModel = response.data().country();
                            countryModel.mostRecent().confirmed();
                            countryModel.mostRecent().deaths();
                            countryModel.mostRecent().recovered();
                            countryModel.mostRecent().date();
                            countryModel.mostRecent().growthRate();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(@Nonnull ApolloException e) {
                        // Network errors, timeouts and parse failures end up here and are only
                        // printed.
                        System.out.println("Exception ========> " + e);
                        e.printStackTrace();
                    }
                });
    }
}
