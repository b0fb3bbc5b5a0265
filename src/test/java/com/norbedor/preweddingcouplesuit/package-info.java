/** Real pixels: the screens draw, decode and save pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.norbedor.preweddingcouplesuit;

import org.robolectric.annotation.GraphicsMode;
