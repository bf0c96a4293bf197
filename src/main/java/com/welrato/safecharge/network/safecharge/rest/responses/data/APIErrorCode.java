package com.welrato.safecharge.network.safecharge.rest.responses.data;

public enum APIErrorCode {
    SERVER_ERROR,               //inner error of server
    CLIENT_ERROR,               //error of client
    CLIENT_ERROR_UNSUPPORTED_CLIENT_VERSION
}
