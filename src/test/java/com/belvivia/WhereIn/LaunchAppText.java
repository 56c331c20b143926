package com.belvivia.WhereIn;

import org.robolectric.annotation.GraphicsMode;

/** LaunchApp without the screenshot, for machines with no native graphics (Linux on Arm). */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LaunchAppText extends LaunchApp {}
