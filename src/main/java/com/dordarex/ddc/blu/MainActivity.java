package com.dordarex.ddc.blu;

import io.flutter.embedding.android.a_2;

/**
 * Launch activity; tapping the service notification opens it.
 */
public final class MainActivity extends a_2 {}
