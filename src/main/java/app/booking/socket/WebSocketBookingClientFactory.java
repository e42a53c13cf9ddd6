/*
 * Supplies WebSocketBookingClient instances: get() takes one Gson and one ApiClient from its
 * providers, and provideInstance() passes on the Gson and only the OkHttp client held by the
 * ApiClient.
 */
package app.booking.socket;

import com.google.gson.Gson;
import dagger.internal.Factory;
import http.ApiClient;
import javax.inject.Provider;

/**
 * Builds a new WebSocketBookingClient on every get(), on the OkHttp client of the given ApiClient.
 */
public final class WebSocketBookingClientFactory implements Factory<WebSocketBookingClient> {
    private final Provider<Gson> gsonProvider;

    private final Provider<ApiClient> apiClientProvider;

    public WebSocketBookingClientFactory(Provider<Gson> gsonProvider, Provider<ApiClient> apiClientProvider) {
        this.gsonProvider = gsonProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static WebSocketBookingClientFactory create(Provider<Gson> gsonProvider, Provider<ApiClient> apiClientProvider) {
        return new WebSocketBookingClientFactory(gsonProvider, apiClientProvider);
    }

    public static WebSocketBookingClient provideInstance(Gson gson, ApiClient apiClient) {
        // The socket client runs with whatever interceptors, timeouts and ping interval that
        // OkHttp client was built with.
        return new WebSocketBookingClient(gson, apiClient.getOkHttpClient());
    }

    @Override
    public WebSocketBookingClient get() {
        return provideInstance(gsonProvider.get(), apiClientProvider.get());
    }
}
