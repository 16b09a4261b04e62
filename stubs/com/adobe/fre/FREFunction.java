// Stand-in for the Adobe AIR runtime's Java API: only what this extension calls.
package com.adobe.fre;

/**
 * A function that the runtime calls by name on a context.
 */
public interface FREFunction {

    FREObject call(FREContext context, FREObject[] args);
}
