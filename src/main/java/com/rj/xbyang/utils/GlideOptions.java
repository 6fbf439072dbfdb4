package com.rj.xbyang.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests keeps (written in place of the annotation processor's output).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
