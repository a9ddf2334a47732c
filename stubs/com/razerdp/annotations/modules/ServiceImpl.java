// Stand-in for com.razerdp.annotations.modules.ServiceImpl (outside code): the annotation that marks
// a service implementation; app.image.registry.ServiceProvider registers the classes it marks.
package com.razerdp.annotations.modules;

public @interface ServiceImpl {
}
