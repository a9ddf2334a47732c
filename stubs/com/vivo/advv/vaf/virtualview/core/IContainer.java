// Stand-in for the template renderer's container type (outside code): a native view holding a virtual view tree.
package com.vivo.advv.vaf.virtualview.core;

public interface IContainer {
    ViewBase getVirtualView();
}
