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
  fetch threats          what the side that moved last would win if it could move again (a null move), from a
                         helper UCI engine's search of both positions: json [{"type": "MATERIAL"|"MATE", "fen",
                         "bestMove", "mate", "seeValue"}], seeValue the centipawns the threat gains
  setoption name UserColor value White|Black|NoColor
                         the player's side, for the chat labels
  fetch chat             the chat label of the last move as the player sees it (promotion, queen capture, check,
                         first capture, the opening's first moves, moves 40 and 100), or none for a quiet move or
                         a finished game: json {"label": ..., "error": null}
Every other command goes to the UCI engine as it is, and its output comes back as it is.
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
user_color = [None]
helper = {"engine": None, "lock": threading.Lock()}
output_lock = threading.Lock()


def send(command):
    engine.stdin.write(command + "\n")
    engine.stdin.flush()


def answer(line):
    with output_lock:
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

def tell(command):
    """Sends a command to the helper UCI engine, started on first use."""
    if helper["engine"] is None:
        helper["engine"] = subprocess.Popen([os.environ.get("STOCKFISH", "/usr/games/stockfish")],
                                            stdin=subprocess.PIPE, stdout=subprocess.PIPE, text=True, bufsize=1)
        ask("uci", "uciok")
    helper["engine"].stdin.write(command + "\n")
    helper["engine"].stdin.flush()


def ask(command, until):
    """The helper's lines in answer to a command, up to the one that starts with until."""
    tell(command)
    lines = []
    for line in helper["engine"].stdout:
        lines.append(line.strip())
        if line.startswith(until):
            return lines


def inspect(fen, moves):
    """The FEN of a position, its checkers and its number of legal moves."""
    tell(("position fen " + fen if fen else "position startpos") + (" moves " + " ".join(moves) if moves else ""))
    out = ask("d", "Checkers")
    legal = int(ask("go perft 1", "Nodes searched")[-1].split()[-1])
    return next(l[5:] for l in out if l.startswith("Fen: ")), out[-1][len("Checkers:"):].strip(), legal


def search(fen, lines):
    """The helper's best lines at depth 10 from the side to move's view: [(move, centipawns)], a mate as 10000."""
    tell("setoption name MultiPV value %d" % lines)
    tell("position fen " + fen)
    best = {}
    for line in ask("go depth 10", "bestmove"):
        words = line.split()
        if words[:1] == ["info"] and "score" in words and "pv" in words:
            kind, value = words[words.index("score") + 1], int(words[words.index("score") + 2])
            score = value if kind == "cp" else (10000 if value > 0 else -10000)
            best[int(words[words.index("multipv") + 1]) if "multipv" in words else 1] = (words[words.index("pv") + 1], score)
    return [best[k] for k in sorted(best)]


def squares(fen):
    """The occupied squares of a FEN's board: {"e4": "P", ...}."""
    result = {}
    for row, pieces in enumerate(fen.split()[0].split("/")):
        column = 0
        for piece in pieces:
            if piece.isdigit():
                column += int(piece)
            else:
                result["abcdefgh"[column] + str(8 - row)] = piece
                column += 1
    return result


def threats(fen, moves):
    with helper["lock"]:
        now, checkers, legal = inspect(fen, moves)
        found = []
        # In check or at the end there is no null move: the threat is on the board already.
        if not checkers and legal:
            # A mate on the board counts as a large lead, so that the gain stays in material's scale.
            before = max(-1000, min(1000, -search(now, 1)[0][1]))
            fields = now.split()
            fields[1], fields[3] = "b" if fields[1] == "w" else "w", "-"
            passed = " ".join(fields)
            board = squares(passed)
            for move, score in search(passed, 3):
                if score >= 10000:
                    found.append({"type": "MATE", "fen": passed, "bestMove": move, "mate": True, "seeValue": score})
                elif move[2:4] in board and score - before > 0:
                    found.append({"type": "MATERIAL", "fen": passed, "bestMove": move, "mate": False, "seeValue": score - before})
    answer("json " + json.dumps(found))


OPENINGS = {("e2e4",): "opening_e4", ("d2d4",): "opening_d4", ("c2c4",): "opening_c4_english", ("g1f3",): "opening_nf3",
            ("e2e4", "e7e5"): "opening_e4_e5_kings_pawn", ("e2e4", "c7c5"): "opening_e4_c5_sicilian",
            ("e2e4", "c7c6"): "opening_e4_c6_caro_kann", ("e2e4", "e7e6"): "opening_e4_e6_french",
            ("d2d4", "d7d5"): "opening_d4_d5_queens_gambit", ("d2d4", "g8f6"): "opening_d4_nf6_indian"}


def chat(fen, moves, user):
    label = None
    with helper["lock"]:
        if moves:
            now, checkers, legal = inspect(fen, moves)
            before, after, start = squares(inspect(fen, moves[:-1])[0]), squares(now), squares(inspect(fen, [])[0])
            mover = "b" if now.split()[1] == "w" else "w"
            who = "player" if mover == user else "computer"
            queen = "q" if mover == "w" else "Q"
            if not legal:
                label = None
            elif len(moves[-1]) == 5:
                label = who + "_promotes"
            elif list(before.values()).count(queen) > list(after.values()).count(queen):
                label = who + "_captures_queen"
            elif checkers:
                label = who + "_gives_check"
            elif len(after) < len(before) == len(start):
                label = "first_capture"
            elif who == "player" and len(start) == 32 and tuple(moves) in OPENINGS:
                label = OPENINGS[tuple(moves)]
            elif mover == "b" and now.split()[5] in ("40", "100"):
                label = "game_reached_move_" + now.split()[5]
    answer("json " + json.dumps({"label": label, "error": None}))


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
    elif words[:2] == ["fetch", "threats"]:
        threading.Thread(target=threats, args=(position["fen"], list(position["moves"])), daemon=True).start()
    elif words[:2] == ["fetch", "chat"]:
        threading.Thread(target=chat, args=(position["fen"], list(position["moves"]), user_color[0]), daemon=True).start()
    elif words[:4] == ["setoption", "name", "UserColor", "value"]:
        user_color[0] = {"White": "w", "Black": "b"}.get(words[4])
    elif words[:2] == ["fetch", "analysis"]:
        threading.Thread(target=analyse, args=(position["fen"], list(position["moves"])), daemon=True).start()
    else:
        send(command.strip())
        if words[0] == "quit":
            break
# The input ended or said quit: the engines end too (a UCI engine quits at the end of its input).
for process in (engine, helper["engine"]):
    if process is not None:
        process.stdin.close()
        process.wait()
