/*
 * The field is static and null until assigned, so one value serves the whole process.
 */
package client;

import remote.ApiService;

/**
 * Holds the API service once the lobby has built it.
 */
public final class ApiClient {
    public static ApiService apiService;
}
