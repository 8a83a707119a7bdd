/*
 * Holds one audio attachment of a chat message as two strings, the audio reference and its
 * duration, with a readable toString for logging.
 */
package com.talvovia.patient.beans.askdoctor;

public class AudioUrl {
	private String audio;
	private String duringTime;

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getDuringTime() {
		return duringTime;
	}

	public void setDuringTime(String duringTime) {
		this.duringTime = duringTime;
	}

	@Override
	public String toString() {
		return "AudioUrl [audio=" + audio + ", duringTime=" + duringTime + "]";
	}
}
