/*
 * A serializable pair of a slot name and an AbstractEnemy payload; only the payload has a getter,
 * and the no-argument constructor leaves both fields null.
 */
package com.dalnera.screen;

import com.dalnera.boss.AbstractEnemy;

import java.io.Serializable;

public class SaveSlot implements Serializable {
	String name;
	AbstractEnemy data;
	
	public SaveSlot() {
		} 
	
	public SaveSlot(String name, AbstractEnemy data) {
		this.name = name;
		this.data = data;
	}

	public AbstractEnemy getData() {
		return data;
		}
	}
