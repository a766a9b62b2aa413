#!/usr/bin/env python3
"""Stand-in for the app's native chess engine (libkt.so, not available here).

It speaks the engine protocol that com.cydario.compengine.v2 uses on standard input and output,
and hands the chess work to a UCI engine: Debian's stockfish, or the program named by the
STOCKFISH environment variable. On top of UCI, the app's engine understands:
  push <move>            play a move (UCI notation) on the current position
  pop                    take the last move back
  fetch botmove elo <n> personality <name> [book <path>]
                         choose a move for the bot; answered with: json {"move": "<move>"}
  fetch analysis         classify each move of the current game from a second UCI engine's
                         evaluations (the loss against the best move, in centipawns); answered with
                         progress lines, then: json {"startingFen": ..., "positions": [{"fen", "classificationName"}]}
Every other command goes to the UCI engine as it is, and its output comes back as it is.
Not covered: "fetch threats" (the app's own threat analysis).
"""
import json
import os
import subprocess
import sys
import threading

engine = subprocess.Popen([os.environ.get("STOCKFISH", "/usr/games/stockfish")],
                          stdin=subprocess.PIPE, stdout=subprocess.PIPE, text=True, bufsize=1)
position = {"fen": None, "moves": []}
bot_move_pending = threading.Event()
elo_range = [None, None]


def send(command):
    engine.stdin.write(command + "\n")
    engine.stdin.flush()


def answer(line):
    sys.stdout.write(line + "\n")
    sys.stdout.flush()


def send_position():
    base = "position fen " + position["fen"] if position["fen"] else "position startpos"
    send(base + (" moves " + " ".join(position["moves"]) if position["moves"] else ""))


def read_engine():
    for line in engine.stdout:
        line = line.rstrip("\n")
        words = line.split()
        if line.startswith("option name UCI_Elo ") and "min" in words and "max" in words:
            elo_range[0] = int(words[words.index("min") + 1])
            elo_range[1] = int(words[words.index("max") + 1])
        if words[:1] == ["bestmove"] and bot_move_pending.is_set():
            bot_move_pending.clear()
            send("setoption name UCI_LimitStrength value false")
            answer("json " + json.dumps({"move": words[1]}))
        else:
            answer(line)
    sys.stdout.close()


threading.Thread(target=read_engine, daemon=True).start()


def analyse(fen, moves):
    """Each position's FEN and evaluation (side to move, centipawns) from a second engine, then each move's class."""
    second = subprocess.Popen([os.environ.get("STOCKFISH", "/usr/games/stockfish")],
                              stdin=subprocess.PIPE, stdout=subprocess.PIPE, text=True, bufsize=1)

    def ask(command, until):
        second.stdin.write(command + "\n")
        second.stdin.flush()
        lines = []
        for line in second.stdout:
            lines.append(line.strip())
            if line.startswith(until):
                return lines

    ask("uci", "uciok")
    base = "position fen " + fen if fen else "position startpos"
    positions = []
    for i in range(len(moves) + 1):
        second.stdin.write(base + (" moves " + " ".join(moves[:i]) if i else "") + "\n")
        out = ask("d", "Checkers")
        score = 0
        for line in ask("go depth 10", "bestmove"):
            words = line.split()
            if "score" in words:
                # A mate score counts as a large one; "mate 0" is the side to move mated.
                kind, value = words[words.index("score") + 1], int(words[words.index("score") + 2])
                score = value if kind == "cp" else (10000 if value > 0 else -10000)
        positions.append({"fen": next(l[5:] for l in out if l.startswith("Fen: ")), "score": score})
        answer("info string CEEInfo progress %.2f" % ((i + 1) / (len(moves) + 1)))
    second.stdin.write("quit\n")
    second.stdin.flush()
    result = [{"fen": positions[0]["fen"], "classificationName": None}]
    for before, after in zip(positions, positions[1:]):
        loss = before["score"] + after["score"]
        name = ("best" if loss <= 0 else "excellent" if loss <= 20 else "good" if loss <= 50 else
                "inaccuracy" if loss <= 100 else "mistake" if loss <= 250 else "blunder")
        result.append({"fen": after["fen"], "classificationName": name})
    answer("json " + json.dumps({"startingFen": positions[0]["fen"], "positions": result}))

for command in sys.stdin:
    words = command.split()
    if not words:
        continue
    if words[0] == "position":
        rest = words[1:]
        moves = rest[rest.index("moves") + 1:] if "moves" in rest else []
        fen = rest[1:rest.index("moves")] if "moves" in rest else rest[1:]
        position["fen"] = " ".join(fen) if rest[0] == "fen" else None
        position["moves"] = moves
        send_position()
    elif words[0] == "push":
        position["moves"].append(words[1])
        send_position()
    elif words[0] == "pop":
        if position["moves"]:
            position["moves"].pop()
        send_position()
    elif words[:2] == ["fetch", "botmove"]:
        if "elo" in words and elo_range[0] is not None:
            elo = min(max(int(words[words.index("elo") + 1]), elo_range[0]), elo_range[1])
            send("setoption name UCI_LimitStrength value true")
            send("setoption name UCI_Elo value %d" % elo)
        bot_move_pending.set()
        send("go movetime 300")
    elif words[:2] == ["fetch", "analysis"]:
        threading.Thread(target=analyse, args=(position["fen"], list(position["moves"])), daemon=True).start()
    else:
        send(command.strip())
        if words[0] == "quit":
            break
engine.wait()
