/*
 * An empty FileProvider subclass, so it can be registered as its own provider.
 */
package com.galdarix.publishing.provider;

import android.support.v4.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
