/*
 * Replacement of the AMap search SDK, written from the app's callers: the forward geocoding result.
 * The app only names it in OnGeocodeSearchListener and never asks for a forward geocoding.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
