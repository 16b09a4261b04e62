// Stand-in for the Adobe AIR runtime's Java API: only what this extension calls.
package com.adobe.fre;

/**
 * The class the runtime loads for an extension.
 */
public interface FREExtension {

    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
