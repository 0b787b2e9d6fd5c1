/* Backend replacement: routes of the Stock screens (filled in by its issue). */
package com.obratia.dyzyb.backend;

final class StockRoutes implements Backend.Module {
    @Override
    public void register(Backend backend) {
    }
}
