/*
 * Builds a SingleMapManagerInterface for one map from a listener, nav filter factory, map data and
 * heading inputs; implementers supply only createSingleMapManager.
 */
package com.sellaren.ips.internal.obfuscated;

public interface SingleMapManagerFactoryApi {
    SingleMapManagerInterface createSingleMapManager(SingleMapListener listener, NavFilterFactory navFilterFactory, MapData mapData, boolean headingEstimationAvailable, HeadingFilter headingFilter);

    /**
     * Passes every argument unchanged and in the same order to createSingleMapManager.
     */
    default SingleMapManagerInterface create(SingleMapListener listener, NavFilterFactory navFilterFactory, MapData mapData, boolean headingEstimationAvailable, HeadingFilter headingFilter) {
        return createSingleMapManager(listener, navFilterFactory, mapData, headingEstimationAvailable, headingFilter);
    }
}
