/*
 * Holds a base URL passed in at construction and builds an SCRestInterface by delegating to
 * SCRestInterface.Creator.create. createRestInterface uses its own baseUrl parameter, not the
 * stored field.
 */
package com.welrato.safecharge.injection.modules;

import com.welrato.safecharge.network.safecharge.SCUnsupportedVersionHandler;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;

public class SCApiModule {
  private final String baseUrl;

  public SCApiModule(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  String getBaseUrl() {
    return baseUrl;
  }

  SCRestInterface createRestInterface(String baseUrl,
      SCUnsupportedVersionHandler unsupportedVersionHandler){

      return SCRestInterface.Creator.create(baseUrl, unsupportedVersionHandler);
  }
}
