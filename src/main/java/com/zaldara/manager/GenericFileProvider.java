/*
 * Empty FileProvider subclass; its behavior is the support library's FileProvider.
 */
package com.zaldara.manager;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
