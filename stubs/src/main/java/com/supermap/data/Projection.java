// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public class Projection {
	final ProjectionType type;

	public Projection(ProjectionType type) {
		this.type = type;
	}
}
