/* Backend replacement: routes of the Mine screens (filled in by its issue). */
package com.obratia.dyzyb.backend;

final class MineRoutes implements Backend.Module {
    @Override
    public void register(Backend backend) {
    }
}
