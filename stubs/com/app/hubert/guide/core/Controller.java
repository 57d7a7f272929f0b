// Stand-in for NewbieGuide (com.github.huburt-Hu, JitPack only, not served): only what this app
// names beyond the NewbieGuide files already in src/main/java.
package com.app.hubert.guide.core;

/**
 * The handle of a shown guide, passed to guide listeners. The app never opens a guide and calls
 * nothing on it, so it has no members here.
 */
public class Controller {
}
