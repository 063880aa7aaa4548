package com.sollavia.sdk.core.extensions;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The Gson type of a JSON object of strings.
 */
public final class MapperExtensionsKt$toDomainModel$jsonType$1 extends TypeToken<Map<String, String>> {
}
