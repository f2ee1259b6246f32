// Stand-in for AndroidAutoSize's CancelAdapt (the library is not served for the support library).
package me.jessyan.autosize.internal;

/** Marks a screen that keeps the system density instead of being scaled to the design size. */
public interface CancelAdapt {
}
