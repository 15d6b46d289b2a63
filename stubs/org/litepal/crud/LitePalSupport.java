// Stand-in for LitePal's org.litepal.crud.LitePalSupport (not the real library): a plain base
// class for the entities, with no persistence.
package org.litepal.crud;

public class LitePalSupport {
}
