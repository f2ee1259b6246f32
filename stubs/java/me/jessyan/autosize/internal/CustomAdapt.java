// Stand-in for AndroidAutoSize's CustomAdapt (the library is not served for the support library).
package me.jessyan.autosize.internal;

/** A screen that picks its own design size: which side to scale by and that side's length in dp. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
