/*
 * Flutter host activity, opened when the service notification is tapped.
 */
package com.dordarex.ddc.blu;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {}
